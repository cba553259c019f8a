/*
 * Client-to-server payload with no fields, used purely as a signal. CODEC is a unit codec around
 * the shared INSTANCE, so nothing is written and every decode returns that same object. The
 * private constructor keeps INSTANCE the only instance.
 */
package com.ralvezo.blockfield.network.packet;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public class RigOpenC2SPacket implements class_8710 {

    public static final RigOpenC2SPacket INSTANCE = new RigOpenC2SPacket();

    public static final class_8710.class_9154<RigOpenC2SPacket> TYPE = new class_8710.class_9154<>(class_2960.method_60655("blockfield", "rig_open"));
    public static final class_9139<class_2540, RigOpenC2SPacket> CODEC = class_9139.method_56431(INSTANCE);

    private RigOpenC2SPacket() {}

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
