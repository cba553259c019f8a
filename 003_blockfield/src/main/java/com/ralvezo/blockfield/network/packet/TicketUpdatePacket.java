/*
 * Server-to-client payload with the red and blue ticket counts as two ints, red first. toBytes
 * writes them with method_53002 and the buffer constructor reads them back with readInt in the
 * same order, so swapping either side would swap the teams' counts.
 */
package com.ralvezo.blockfield.network.packet;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public class TicketUpdatePacket implements class_8710 {

    public static final class_8710.class_9154<TicketUpdatePacket> TYPE = new class_8710.class_9154<>(class_2960.method_60655("blockfield", "ticket_update"));
    public static final class_9139<class_2540, TicketUpdatePacket> CODEC = class_8710.method_56484(
            (packet, buf) -> packet.toBytes(buf),
            TicketUpdatePacket::new
    );

    public final int redTickets;
    public final int blueTickets;

    public TicketUpdatePacket(int redTickets, int blueTickets) {
        this.redTickets = redTickets;
        this.blueTickets = blueTickets;
    }

    public TicketUpdatePacket(class_2540 buf) {
        this.redTickets = buf.readInt();
        this.blueTickets = buf.readInt();
    }

    public void toBytes(class_2540 buf) {
        buf.method_53002(redTickets);
        buf.method_53002(blueTickets);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
