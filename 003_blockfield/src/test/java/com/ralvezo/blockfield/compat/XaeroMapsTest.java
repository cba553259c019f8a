package com.ralvezo.blockfield.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvezo.blockfield.TestClient;
import com.ralvezo.blockfield.network.packet.UpdateUIS2CPacket;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.impl.networking.LoopbackServer;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import org.junit.jupiter.api.Test;
import xaero.common.HudMod;
import xaero.common.minimap.element.render.MinimapElementRendererHandler;
import xaero.hud.minimap.common.config.option.MinimapProfiledConfigOptions;
import xaero.lib.common.config.channel.ConfigChannel;
import xaero.lib.common.config.profile.ConfigProfile;
import xaero.map.WorldMap;
import xaero.map.common.config.option.WorldMapProfiledConfigOptions;
import xaero.map.gui.GuiMap;

/** Capture points on the Xaero minimap and world map, cave mode kept off, registration retried until ready. */
class XaeroMapsTest {
    private static final String POINTS = "[{\"x\":12,\"y\":64,\"z\":22,\"n\":\"Alpha\",\"o\":\"RED\",\"b\":[10,20,14,24]},"
            + "{\"x\":500,\"y\":64,\"z\":0,\"n\":\"Bravo\",\"o\":\"BLUE\"}]";

    @Test
    void markersZonesAndCaveModeOnBothMaps() throws Exception {
        class_310 mc = TestClient.join();
        // The maps' own start: the minimap mod loads, its minimap is built later; the world map follows.
        TestClient.ticks(2);
        HudMod hud = new HudMod();
        hud.load();
        WorldMap worldMap = new WorldMap();
        worldMap.load();
        TestClient.ticks(2);
        hud.loadLater();
        TestClient.ticks(1);
        MinimapElementRendererHandler overMap = hud.getMinimap().getOverMapRendererHandler();
        assertEquals(1, overMap.getRenderers().size());
        worldMap.loadLater();
        TestClient.ticks(3);
        assertEquals(1, overMap.getRenderers().size());
        assertEquals(1, WorldMap.mapElementRenderHandler.getRenderers().size());

        // Points without tickets: the HUD is off, the minimap draws none of them.
        LoopbackServer.send(LoopbackServer.player(), new UpdateUIS2CPacket("{\"pts\":" + POINTS + "}"));
        assertTrue(minimap(hud, mc).drawnTexts.isEmpty());
        LoopbackServer.send(LoopbackServer.player(), new UpdateUIS2CPacket("{\"rT\":100,\"bT\":90}"));
        class_332 g = minimap(hud, mc);
        assertEquals(List.of("A", "B"), g.texts);
        assertEquals(0xF0FF5C5C, g.drawnTexts.get(0).color());
        assertEquals(1f, g.drawnTexts.get(0).scale(), 1e-6);
        // Bravo lies 500 blocks east, past the radar's edge: fainter and smaller.
        assertEquals(0x90000000 | (-13336326 & 0xFFFFFF), g.drawnTexts.get(1).color());
        assertEquals(0.6f, g.drawnTexts.get(1).scale(), 1e-6);
        // Never drawn in the world.
        MinimapElementRendererHandler inWorld = new MinimapElementRendererHandler(2);
        overMap.getRenderers().forEach(inWorld::add);
        class_332 world = new class_332(mc);
        inWorld.render(world, null, mc.field_1724, mc.field_1724, 0, 0, 0, 1, 60, false, 0f, hud);
        assertTrue(world.drawnTexts.isEmpty() && world.vertices().isEmpty());

        // The open world map draws Alpha's zone at its zoom: 5 blocks are 10 pixels at zoom 2, 5 at zoom 1.
        GuiMap map = new GuiMap(null, mc.field_1724);
        mc.method_1507(map);
        map.setScale(2);
        assertEquals(List.of(10f), zoneWidths(TestClient.frame()));
        map.setScale(1);
        assertEquals(List.of(5f), zoneWidths(TestClient.frame()));
        mc.method_1507(null);

        // Cave mode: forced off on both maps at each 40th world tick, saved only when something changed.
        ConfigChannel mini = hud.getHudConfigs(), wm = worldMap.getConfigs();
        ConfigProfile miniProfile = mini.getClientConfigManager().getCurrentProfile();
        ConfigProfile wmProfile = wm.getClientConfigManager().getCurrentProfile();
        Path miniFile = mini.getClientConfigProfileIO().getFile(miniProfile);
        Path wmFile = wm.getClientConfigProfileIO().getFile(wmProfile);
        toBoundary(mc);
        assertEquals(List.of(false, 0, false, 0), List.of(miniProfile.get(MinimapProfiledConfigOptions.CAVE_MODE_ALLOWED),
                miniProfile.get(MinimapProfiledConfigOptions.AUTO_CAVE_MODE), wmProfile.get(WorldMapProfiledConfigOptions.CAVE_MODE_ALLOWED),
                wmProfile.get(WorldMapProfiledConfigOptions.AUTO_CAVE_MODE)));
        assertEquals(List.of("cave_mode_allowed:false", "auto_cave_mode:0"), Files.readAllLines(miniFile));
        assertTrue(Files.exists(wmFile));
        Files.delete(miniFile);
        Files.delete(wmFile);
        toBoundary(mc);
        assertFalse(Files.exists(miniFile) || Files.exists(wmFile));
        // The player turns auto cave mode on in the world map: kept until the next 40th tick, then undone.
        wmProfile.set(WorldMapProfiledConfigOptions.AUTO_CAVE_MODE, 2);
        TestClient.ticks(1);
        assertEquals(2, wmProfile.get(WorldMapProfiledConfigOptions.AUTO_CAVE_MODE));
        toBoundary(mc);
        assertEquals(0, wmProfile.get(WorldMapProfiledConfigOptions.AUTO_CAVE_MODE));
        assertTrue(Files.exists(wmFile));
        assertFalse(Files.exists(miniFile));
        assertFalse(hud.getMinimap().isCaveMode());

        // In another dimension the points of this one are not drawn.
        assertEquals(2, minimap(hud, mc).texts.size());
        mc.field_1687 = new class_638(class_5321.method_29179(class_5321.method_29180(class_2960.method_60656("dimension")),
                class_2960.method_60656("the_nether")));
        assertTrue(minimap(hud, mc).drawnTexts.isEmpty());
    }

    /** The minimap's render pass, as the minimap mod runs it while drawing the HUD. */
    private static class_332 minimap(HudMod hud, class_310 mc) {
        class_332 g = new class_332(mc);
        hud.getMinimap().render(g, null, mc.field_1724, 0f);
        return g;
    }

    private static List<Float> zoneWidths(class_332 g) {
        return g.fills.stream().filter(f -> f.color() >>> 24 == 0x28).map(f -> f.x2() - f.x1()).toList();
    }

    private static void toBoundary(class_310 mc) {
        do {
            TestClient.ticks(1);
        } while (mc.field_1687.method_8510() % 40 != 0);
    }
}
