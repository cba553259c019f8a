package com.ralvezo.blockfield.common;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvezo.blockfield.TestClient;
import com.ralvezo.blockfield.client.gui.ClientEventHandler;
import com.ralvezo.blockfield.client.gui.screen.ChestRigScreen;
import com.ralvezo.blockfield.common.item.ChestRigMenu;

import java.util.List;

import net.fabricmc.fabric.impl.networking.LoopbackServer;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** The game server opens the chest rig menu; the client shows its screen; ammo only, past 64; shift-click; the rig key closes it. */
class ChestRigMenuTest {
    private static class_1792 item(String namespace, String path) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(namespace, path), new class_1792(new class_1792.class_1793()));
    }

    @Test
    void serverOpensRigMenuAndClientShowsItsScreen() {
        class_310 mc = TestClient.join();
        class_1792 ammo = item("tacz", "ammo"), box = item("tacz", "ammo_box"), gun = item("tacz", "modern_kinetic_gun");
        class_1792 creative = item("superbwarfare", "creative_ammo_box"), stone = item("minecraft", "ammo_stone");
        class_3222 player = LoopbackServer.player();
        ChestRigMenu menu = (ChestRigMenu) LoopbackServer.openRig(player);

        ChestRigScreen screen = assertInstanceOf(ChestRigScreen.class, mc.field_1755);
        // Background: the generic container's top slice with one row, then its lower 96 pixels, centred.
        List<class_332.Texture> bg = TestClient.frame().textures.stream()
                .filter(t -> t.id().toString().equals("minecraft:textures/gui/container/generic_54.png")).toList();
        assertEquals(List.of(new class_332.Texture(bg.get(0).id(), (427 - 176) / 2, (240 - 132) / 2, 176, 35, 0, 0, -1),
                new class_332.Texture(bg.get(0).id(), (427 - 176) / 2, (240 - 132) / 2 + 35, 176, 96, 0, 126, -1)), bg);

        // Rig slots take tacz items named for ammo and the creative ammo box only.
        for (class_1792 it : List.of(ammo, box, creative, gun, stone, ModItems.CHEST_RIG)) {
            assertEquals(it == ammo || it == box || it == creative, menu.field_7761.get(4).method_7680(new class_1799(it)), it.toString());
        }
        assertEquals(false, menu.field_7761.get(4).method_7680(class_1799.field_8037));

        // Shift-click from the inventory fills the rig in order, merging past 64; refused items stay.
        class_1661 inv = player.method_31548();
        inv.method_5447(9, new class_1799(ammo, 64));
        inv.method_5447(10, new class_1799(ammo, 64));
        inv.method_5447(11, new class_1799(gun));
        assertEquals(64, menu.method_7601(player, 9).method_7947());
        assertEquals(64, menu.method_7601(player, 10).method_7947());
        assertTrue(menu.method_7601(player, 11).method_7960());
        assertEquals(128, menu.field_7761.get(0).method_7677().method_7947());
        assertTrue(inv.method_5438(9).method_7960() && inv.method_5438(10).method_7960() && menu.field_7761.get(1).method_7677().method_7960());
        assertEquals(gun, inv.method_5438(11).method_7909());
        // Rig to inventory: the last hotbar slot first, one inventory stack per click.
        assertEquals(128, menu.method_7601(player, 0).method_7947());
        assertEquals(64, inv.method_5438(8).method_7947());
        assertEquals(64, menu.field_7761.get(0).method_7677().method_7947());
        menu.method_7601(player, 0);
        assertEquals(64, inv.method_5438(7).method_7947());
        assertTrue(LoopbackServer.rig(player).method_5438(0).method_7960());

        // Another key leaves it open; the rig key closes it back to the world.
        TestClient.type(mc.field_1690.field_1894);
        assertSame(screen, mc.field_1755);
        assertTrue(TestClient.type(ClientEventHandler.RIG_KEY));
        assertNull(mc.field_1755);
    }
}
