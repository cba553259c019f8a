package com.ralvezo.blockfield;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvezo.blockfield.client.gui.ClientEventHandler;
import com.ralvezo.blockfield.common.ModItems;
import com.ralvezo.blockfield.network.packet.TicketUpdatePacket;

import java.nio.file.Files;
import java.util.List;

import io.wispforest.accessories.api.client.AccessoriesRendererRegistry;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.Launcher;
import net.minecraft.class_310;
import net.minecraft.class_442;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J02: the client entrypoint, run by the launcher, wires receivers, keys, callbacks and the mixins. */
class ClientStartTest {
    @BeforeAll
    static void boot() {
        Launcher.boot();
    }

    @Test
    void clientStartWiresKeysCallbacksReceiversAndMixins() throws Exception {
        class_310 mc = class_310.method_1551();
        assertTrue(mc.field_1755 instanceof class_442);
        assertTrue(List.of(mc.field_1690.field_1839).containsAll(List.of(ClientEventHandler.RADIO_KEY, ClientEventHandler.RIG_KEY)));

        // Client start ran its callbacks: option migration marker and the window icons.
        assertTrue(Files.exists(FabricLoader.getInstance().getConfigDir().resolve("blockfield-options-migration.properties")));
        assertEquals(5, mc.method_22683().icons().size());
        // The first tick applies the pinned key defaults (radio on caps lock).
        mc.tick();
        assertEquals("key.keyboard.caps.lock", ClientEventHandler.RADIO_KEY.method_1428());

        // The HUD receivers are registered: a second registration is refused.
        assertFalse(ClientPlayNetworking.registerGlobalReceiver(TicketUpdatePacket.TYPE, (p, c) -> {}));
        assertNotNull(AccessoriesRendererRegistry.getRender(ModItems.SOVIET_UNIFORM));
        assertEquals(List.of(), Launcher.auditMixins());
    }
}
