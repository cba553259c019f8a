/*
 * Registers the mod's custom payload types with Fabric in both directions and installs a
 * server-side receiver that passes the radio key state on to the voice proxy. register() must run
 * before any of these payloads is sent or received, because each TYPE has to be paired with its
 * CODEC in the payload type registry. Of the client-to-server types, only RadioStateC2SPacket gets
 * a receiver in this method. sendToPlayer simply forwards to ServerPlayNetworking.send.
 */
package com.ralvezo.blockfield.network;

import com.ralvezo.blockfield.api.voice.VoiceProxyHolder;
import com.ralvezo.blockfield.network.packet.GrenadeThrowC2SPacket;
import com.ralvezo.blockfield.network.packet.MenuActionC2SPacket;
import com.ralvezo.blockfield.network.packet.OpenClassMenuS2CPacket;
import com.ralvezo.blockfield.network.packet.OpenMenuS2CPacket;
import com.ralvezo.blockfield.network.packet.OpenSpawnMenuS2CPacket;
import com.ralvezo.blockfield.network.packet.RadioStateC2SPacket;
import com.ralvezo.blockfield.network.packet.RigOpenC2SPacket;
import com.ralvezo.blockfield.network.packet.ScoreDeltaPacket;
import com.ralvezo.blockfield.network.packet.TicketUpdatePacket;
import com.ralvezo.blockfield.network.packet.UpdateUIS2CPacket;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public class NetworkHandler {

    public static void register() {
        // C2S
        PayloadTypeRegistry.playC2S().register(RadioStateC2SPacket.TYPE, RadioStateC2SPacket.CODEC);
        PayloadTypeRegistry.playC2S().register(MenuActionC2SPacket.TYPE, MenuActionC2SPacket.CODEC);
        PayloadTypeRegistry.playC2S().register(RigOpenC2SPacket.TYPE, RigOpenC2SPacket.CODEC);
        PayloadTypeRegistry.playC2S().register(GrenadeThrowC2SPacket.TYPE, GrenadeThrowC2SPacket.CODEC);

        // S2C
        PayloadTypeRegistry.playS2C().register(OpenClassMenuS2CPacket.TYPE, OpenClassMenuS2CPacket.CODEC);
        PayloadTypeRegistry.playS2C().register(OpenSpawnMenuS2CPacket.TYPE, OpenSpawnMenuS2CPacket.CODEC);
        PayloadTypeRegistry.playS2C().register(OpenMenuS2CPacket.TYPE, OpenMenuS2CPacket.CODEC);
        PayloadTypeRegistry.playS2C().register(UpdateUIS2CPacket.TYPE, UpdateUIS2CPacket.CODEC);
        PayloadTypeRegistry.playS2C().register(TicketUpdatePacket.TYPE, TicketUpdatePacket.CODEC);
        PayloadTypeRegistry.playS2C().register(ScoreDeltaPacket.TYPE, ScoreDeltaPacket.CODEC);

        // Server-side handlers
        ServerPlayNetworking.registerGlobalReceiver(RadioStateC2SPacket.TYPE, (payload, context) -> {
            // The held flag from each radio packet is handed to the voice proxy together with the
            // sending player's method_5667 value, so the state is tracked per player.
            VoiceProxyHolder.getProxy().setRadioHeld(context.player().method_5667(), payload.isHeld());
        });
    }

    /**
     * The packet's type must have been registered with playS2C() in register(); otherwise Fabric
     * has no codec to encode it with.
     */
    public static void sendToPlayer(class_3222 player, class_8710 packet) {
        ServerPlayNetworking.send(player, packet);
    }
}
