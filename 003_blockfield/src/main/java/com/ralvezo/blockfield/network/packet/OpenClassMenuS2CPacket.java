/*
 * Server-to-client payload carrying a JSON string of classes and a flag that marks the packet as
 * an update rather than a fresh open. The one-argument constructor sets the flag to false.
 */
package com.ralvezo.blockfield.network.packet;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public class OpenClassMenuS2CPacket implements class_8710 {

    public static final class_8710.class_9154<OpenClassMenuS2CPacket> TYPE = new class_8710.class_9154<>(class_2960.method_60655("blockfield", "open_class_menu"));
    public static final class_9139<class_2540, OpenClassMenuS2CPacket> CODEC = class_8710.method_56484(
            (packet, buf) -> packet.toBytes(buf),
            OpenClassMenuS2CPacket::new
    );

    public final String classesJson;
    public final boolean isUpdate;

    public OpenClassMenuS2CPacket(String classesJson) {
        this(classesJson, false);
    }

    public OpenClassMenuS2CPacket(String classesJson, boolean isUpdate) {
        this.classesJson = classesJson;
        this.isUpdate = isUpdate;
    }

    public OpenClassMenuS2CPacket(class_2540 buf) {
        // The read order must match toBytes: first the JSON string, capped at 262144 characters on
        // both sides, then the boolean.
        this.classesJson = buf.method_10800(262144);
        this.isUpdate = buf.readBoolean();
    }

    public void toBytes(class_2540 buf) {
        buf.method_10788(classesJson, 262144);
        buf.method_52964(isUpdate);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
