/*
 * Server-to-client payload carrying a single JSON string, written and read under the same
 * 262144-character cap.
 */
package com.ralvezo.blockfield.network.packet;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public class OpenMenuS2CPacket implements class_8710 {

    public static final class_8710.class_9154<OpenMenuS2CPacket> TYPE = new class_8710.class_9154<>(class_2960.method_60655("blockfield", "open_menu"));

    public static final class_9139<class_2540, OpenMenuS2CPacket> CODEC = class_8710.method_56484(
        (packet, buf) -> packet.toBytes(buf),
        OpenMenuS2CPacket::new
    );

    public final String json;

    public OpenMenuS2CPacket(String json) {
        this.json = json;
    }

    public OpenMenuS2CPacket(class_2540 buf) {
        // A string longer than the cap fails to decode on the client; toBytes applies the same
        // limit, so an oversized menu already fails when the server encodes it.
        this.json = buf.method_10800(262144);
    }

    public void toBytes(class_2540 buf) {
        buf.method_10788(json, 262144);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
