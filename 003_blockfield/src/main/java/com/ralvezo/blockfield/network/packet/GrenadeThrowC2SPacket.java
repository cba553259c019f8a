/*
 * Client-to-server payload carrying a throw mode and an inventory slot, each sent as a single byte
 * by CODEC.
 */
package com.ralvezo.blockfield.network.packet;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public record GrenadeThrowC2SPacket(int mode, int slot) implements class_8710 {

    public static final class_8710.class_9154<GrenadeThrowC2SPacket> TYPE = new class_8710.class_9154<>(class_2960.method_60655("blockfield", "grenade_throw"));
    public static final class_9139<class_2540, GrenadeThrowC2SPacket> CODEC = class_9139.method_56437(
        (buf, packet) -> {
            // Because the decoder reads each value back with readByte, each value takes one byte
            // on the wire: values from -128 to 127 round-trip, while a slot of 200 would decode as
            // -56.
            buf.method_52997(packet.mode());
            buf.method_52997(packet.slot());
        },
        buf -> new GrenadeThrowC2SPacket(buf.readByte(), buf.readByte())
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
