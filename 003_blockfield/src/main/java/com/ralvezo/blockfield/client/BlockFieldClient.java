/*
 * Client entry point that registers rendering, input and network receivers, and starts the
 * optional integrations only when their mods are loaded. Server packets feed the menu handler, the
 * HUD and the tab list. The UI update packet is a JSON message routed by which keys it contains.
 * Launcher, session, key, sprint and option helpers are set up before the event handler and
 * renderers are initialized.
 */
package com.ralvezo.blockfield.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvezo.blockfield.client.grenade.GrenadeThrowInput;
import com.ralvezo.blockfield.client.gui.ClientEventHandler;
import com.ralvezo.blockfield.client.gui.screen.ChestRigScreen;
import com.ralvezo.blockfield.client.render.HudRenderer;
import com.ralvezo.blockfield.client.render.PointMarkerRenderer;
import com.ralvezo.blockfield.client.render.TabMenuRenderer;
import com.ralvezo.blockfield.client.render.UniformRenderers;
import com.ralvezo.blockfield.client.sodium.SodiumTheme;
import com.ralvezo.blockfield.common.ModItems;
import com.ralvezo.blockfield.common.item.ChestRigMenu;
import com.ralvezo.blockfield.network.packet.OpenClassMenuS2CPacket;
import com.ralvezo.blockfield.network.packet.OpenMenuS2CPacket;
import com.ralvezo.blockfield.network.packet.OpenSpawnMenuS2CPacket;
import com.ralvezo.blockfield.network.packet.ScoreDeltaPacket;
import com.ralvezo.blockfield.network.packet.TicketUpdatePacket;
import com.ralvezo.blockfield.network.packet.UpdateUIS2CPacket;

import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3929;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BlockFieldClient implements ClientModInitializer {
    private static final Logger LOGGER = LogManager.getLogger("BlockField-Client");

    @Override
    public void onInitializeClient() {
        LOGGER.info("Initializing Blockfield Client Setup...");

        ModBlockRenderLayers.register();

        GrenadeThrowInput.register();
        // Menu packets are handed to ClientEventHandler as raw JSON strings, without being parsed
        // here.
        ClientPlayNetworking.registerGlobalReceiver(OpenClassMenuS2CPacket.TYPE, (packet, context) -> {
            ClientEventHandler.handleOpenClassMenu(packet.classesJson, packet.isUpdate);
        });

        ClientPlayNetworking.registerGlobalReceiver(OpenSpawnMenuS2CPacket.TYPE, (packet, context) -> {
            ClientEventHandler.handleOpenSpawnMenu(packet.spawnsJson, packet.mapId);
        });

        ClientPlayNetworking.registerGlobalReceiver(OpenMenuS2CPacket.TYPE, (packet, context) -> {
            ClientEventHandler.handleOpenMenu(packet.json);
        });

        ClientPlayNetworking.registerGlobalReceiver(UpdateUIS2CPacket.TYPE, (packet, context) -> {
            String json = packet.uiDataJson;
            try {
                // The message is parsed here only to choose a route; handleUpdateUI and
                // updateHUDData still receive the original string.
                JsonObject message = JsonParser.parseString(json).getAsJsonObject();
                // resetScores, removeScore and presence are exclusive control messages: the first
                // matching key wins and the rest of the message is not applied. For example, a
                // message with both resetScores and tabActive only clears the cache.
                if (message.has("resetScores")) {
                    TabMenuRenderer.clearCache();
                    return;
                }
                if (message.has("removeScore")) {
                    // removeScore must hold a UUID string; a malformed value throws and the catch
                    // below drops the whole message.
                    TabMenuRenderer.removePlayer(UUID.fromString(message.get("removeScore").getAsString()));
                    return;
                }
                if (message.has("presence")) {
                    LauncherBridge.update(message.getAsJsonObject("presence"));
                    return;
                }
                ClientEventHandler.handleUpdateUI(json);
                // When closeDeploymentMenu is true, the event handler still sees the message, but
                // the HUD and the tab state are left untouched.
                if (message.has("closeDeploymentMenu") && message.get("closeDeploymentMenu").getAsBoolean()) {
                    return;
                }
                HudRenderer.updateHUDData(json);
                if (message.has("tabActive")) {
                    boolean active = message.get("tabActive").getAsBoolean();
                    boolean wasActive = TabMenuRenderer.isTabActive();
                    TabMenuRenderer.setTabActive(active);
                    // The cache is cleared only on a change from active to inactive, so repeated
                    // inactive updates and opening the tab keep cached rows.
                    if (wasActive && !active) {
                        TabMenuRenderer.clearCache();
                    }
                }
            } catch (Exception ignored) {
            }
        });

        ClientPlayNetworking.registerGlobalReceiver(TicketUpdatePacket.TYPE, (packet, context) -> {
            HudRenderer.updateTickets(packet.redTickets, packet.blueTickets);
        });

        ClientPlayNetworking.registerGlobalReceiver(ScoreDeltaPacket.TYPE, (packet, context) -> {
            // The cache is handed a new ScoreDeltaPacket copied field by field, not the received
            // object.
            TabMenuRenderer.updatePlayerStatsCache(new ScoreDeltaPacket(packet.playerUUID, packet.kills,
                    packet.deaths, packet.score, packet.pointTime, packet.classId));
        });

        if (FabricLoader.getInstance().isModLoaded("accessories")) {
            UniformRenderers.register();
        }

        // Pairs ChestRigMenu.TYPE with the ChestRigScreen constructor.
        class_3929.method_17542(ChestRigMenu.TYPE, ChestRigScreen::new);
        ItemTooltipCallback.EVENT.register((stack, tooltipContext, tooltipFlag, lines) -> {
            // Chest rig stacks get one extra tooltip line, built from a translation key and
            // RIG_KEY's bound key text.
            if (stack.method_31574(ModItems.CHEST_RIG)) {
                lines.add(class_2561.method_43469("blockfield.gui.rig_tab.open",
                                ClientEventHandler.RIG_KEY.method_16007())
                        .method_27692(class_124.field_1080));
            }
        });

        // AimCamera calls IClientPlayerGunOperator from the tacz mod, so it is started only when
        // that mod is loaded.
        if (FabricLoader.getInstance().isModLoaded("tacz")) {
            AimCamera.init();
        }

        if (FabricLoader.getInstance().isModLoaded("sodium")) {
            SodiumTheme.apply();
        }

        // The window icon is applied once the client has started, not during mod initialization.
        ClientLifecycleEvents.CLIENT_STARTED.register(mc -> WindowIcon.apply());

        PackUpdates.init();

        // DraslAuth answers the login query, and DraslSession stores the session that DraslAuth
        // falls back on.
        DraslAuth.init();
        DraslSession.init();

        LauncherBridge.init();

        KeyDefaults.init();

        SprintControl.init();

        OptionsDefaults.init();

        ClientEventHandler.init();
        HudRenderer.init();
        PointMarkerRenderer.init();
    }
}
