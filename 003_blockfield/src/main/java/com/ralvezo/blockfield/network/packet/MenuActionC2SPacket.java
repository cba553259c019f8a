/*
 * Client-to-server payload carrying a single action string, written by toBytes and read back by
 * the buffer constructor.
 */
package com.ralvezo.blockfield.network.packet;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public class MenuActionC2SPacket implements class_8710 {

    public static final class_8710.class_9154<MenuActionC2SPacket> TYPE = new class_8710.class_9154<>(class_2960.method_60655("blockfield", "menu_action"));

    // Cap on the action identifier string, both when reading and writing.
    public static final int MAX_LENGTH = 256;

    /**
     * CODEC writes through toBytes and reads through the buffer constructor, so any field added
     * later must be written and read in the same order.
     */
    public static final class_9139<class_2540, MenuActionC2SPacket> CODEC = class_8710.method_56484(
        (packet, buf) -> packet.toBytes(buf),
        MenuActionC2SPacket::new
    );

    private final String action;

    public MenuActionC2SPacket(String action) {
        this.action = action;
    }

    public MenuActionC2SPacket(class_2540 buf) {
        // The read enforces MAX_LENGTH, so an over-long string sent by a client fails to decode
        // instead of producing a packet.
        this.action = buf.method_10800(MAX_LENGTH);
    }

    public String action() {
        return action;
    }

    public void toBytes(class_2540 buf) {
        buf.method_10788(action, MAX_LENGTH);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
