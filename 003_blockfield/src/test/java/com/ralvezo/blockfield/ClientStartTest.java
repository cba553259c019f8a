/*
 * Boots the mod once through the launcher and then checks what the client entrypoint left behind.
 * The title screen is open and the radio and rig key mappings are among the options' keys. The
 * ticket payload already has a receiver, the Soviet uniform has an accessories renderer and the
 * mixin audit reports nothing.
 */
package com.ralvezo.blockfield;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvezo.blockfield.client.gui.ClientEventHandler;
import com.ralvezo.blockfield.common.ModItems;
import com.ralvezo.blockfield.network.packet.TicketUpdatePacket;

import java.util.List;

import io.wispforest.accessories.api.client.AccessoriesRendererRegistry;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.impl.launch.Launcher;
import net.minecraft.class_310;
import net.minecraft.class_442;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The client entrypoint, run by the launcher, wires receivers, keys, callbacks and the mixins. */
class ClientStartTest {
    @BeforeAll
    static void boot() {
        Launcher.boot();
    }

    @Test
    void clientStartWiresKeysReceiversRenderersAndMixins() throws Exception {
        class_310 mc = class_310.method_1551();
        assertTrue(mc.field_1755 instanceof class_442);
        // containsAll ignores order and the game's own mappings, so the mod's keys may sit
        // anywhere in the list.
        assertTrue(List.of(mc.field_1690.field_1839).containsAll(List.of(ClientEventHandler.RADIO_KEY, ClientEventHandler.RIG_KEY)));

        // The HUD receivers are registered: a second registration is refused.
        assertFalse(ClientPlayNetworking.registerGlobalReceiver(TicketUpdatePacket.TYPE, (p, c) -> {}));
        // This renderer is expected only when accessories counts as loaded; the test without
        // optional mods expects none.
        assertNotNull(AccessoriesRendererRegistry.getRender(ModItems.SOVIET_UNIFORM));
        assertEquals(List.of(), Launcher.auditMixins());
    }
}
