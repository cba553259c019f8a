/*
 * Two strings go over the wire in a fixed order: the spawn JSON, capped at 262144 characters, then
 * the map id, capped at 256. toBytes and the buffer constructor must keep that order and those
 * caps in step, or the client would read part of the JSON as the map id.
 */
package com.ralvezo.blockfield.network.packet;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * S2C packet that opens the spawn menu with the given spawn points
 * (as JSON) for the given map.
 */
public class OpenSpawnMenuS2CPacket implements class_8710 {

    public static final class_8710.class_9154<OpenSpawnMenuS2CPacket> TYPE = new class_8710.class_9154<>(class_2960.method_60655("blockfield", "open_spawn_menu"));
    public static final class_9139<class_2540, OpenSpawnMenuS2CPacket> CODEC = class_8710.method_56484(
        (packet, buf) -> packet.toBytes(buf),
        OpenSpawnMenuS2CPacket::new
    );

    public final String spawnsJson;
    public final String mapId;

    /**
     * Neither string is length-checked here; a value over its cap only fails later, when toBytes
     * encodes it.
     */
    public OpenSpawnMenuS2CPacket(String spawnsJson, String mapId) {
        this.spawnsJson = spawnsJson;
        this.mapId = mapId;
    }

    public OpenSpawnMenuS2CPacket(class_2540 buf) {
        this.spawnsJson = buf.method_10800(262144);
        this.mapId = buf.method_10800(256);
    }

    public void toBytes(class_2540 buf) {
        buf.method_10788(spawnsJson, 262144);
        buf.method_10788(mapId, 256);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
