/*
 * Server-to-client payload carrying one JSON string of UI data, written and read under the same
 * 262144-character cap.
 */
package com.ralvezo.blockfield.network.packet;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public class UpdateUIS2CPacket implements class_8710 {

    public static final class_8710.class_9154<UpdateUIS2CPacket> TYPE = new class_8710.class_9154<>(class_2960.method_60655("blockfield", "update_ui"));
    public static final class_9139<class_2540, UpdateUIS2CPacket> CODEC = class_8710.method_56484(
        (packet, buf) -> packet.toBytes(buf),
        UpdateUIS2CPacket::new
    );

    public final String uiDataJson;

    public UpdateUIS2CPacket(String uiDataJson) {
        this.uiDataJson = uiDataJson;
    }

    public UpdateUIS2CPacket(class_2540 buf) {
        // A string over the cap fails to decode on the client; toBytes applies the same cap, so
        // oversized UI data already fails when the server encodes it.
        this.uiDataJson = buf.method_10800(262144);
    }

    public void toBytes(class_2540 buf) {
        buf.method_10788(uiDataJson, 262144);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
