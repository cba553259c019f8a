/*
 * Six fields go over the wire in a fixed order: UUID, kills, deaths, score as a double, pointTime,
 * then classId. toBytes and the buffer constructor must keep that order. The "assault" default is
 * applied only in the field constructor, so a decoded packet carries whatever string the server
 * wrote.
 */
package com.ralvezo.blockfield.network.packet;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * S2C packet delivering a score delta for a single player:
 * kills, deaths, score and pointTime, tagged with the class id
 * (defaults to "assault" when none is given).
 */
public class ScoreDeltaPacket implements class_8710 {

    public static final class_8710.class_9154<ScoreDeltaPacket> TYPE = new class_8710.class_9154<>(class_2960.method_60655("blockfield", "score_delta"));
    public static final class_9139<class_2540, ScoreDeltaPacket> CODEC = class_8710.method_56484(
        (packet, buf) -> packet.toBytes(buf),
        ScoreDeltaPacket::new
    );

    public final UUID playerUUID;
    public final int kills;
    public final int deaths;
    public final double score;
    public final int pointTime;
    public final String classId;

    public ScoreDeltaPacket(UUID playerUUID, int kills, int deaths, double score, int pointTime, String classId) {
        this.playerUUID = playerUUID;
        this.kills = kills;
        this.deaths = deaths;
        this.score = score;
        this.pointTime = pointTime;
        // Replacing null with the default here also means toBytes is never handed a null class id
        // by packets built through this constructor.
        this.classId = classId != null ? classId : "assault";
    }

    public ScoreDeltaPacket(class_2540 buf) {
        this.playerUUID = buf.method_10790();
        this.kills = buf.readInt();
        this.deaths = buf.readInt();
        this.score = buf.readDouble();
        this.pointTime = buf.readInt();
        // Unlike the JSON packets, this read has no explicit cap and relies on the buffer's
        // default string limit.
        this.classId = buf.method_19772();
    }

    public void toBytes(class_2540 buf) {
        buf.method_10797(playerUUID);
        buf.method_53002(kills);
        buf.method_53002(deaths);
        buf.method_52940(score);
        buf.method_53002(pointTime);
        buf.method_10814(classId);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
