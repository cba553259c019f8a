package com.ralvezo.blockfield.client.gui;

import static com.ralvezo.blockfield.client.gui.Ui.drawn;
import static org.junit.jupiter.api.Assertions.*;

import com.ralvezo.blockfield.TestClient;
import com.ralvezo.blockfield.client.gui.screen.SpawnSelectionScreen;
import com.ralvezo.blockfield.network.packet.OpenSpawnMenuS2CPacket;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

/** The server's spawn menu: rows and map markers, spawns allowed by team, owner and progress, deploy and change class. */
class SpawnMenuTest {
    // The 800x480 design at half size; the map is 365x365 at (364, 40) for this 200x200 world.
    private static boolean click(SpawnSelectionScreen s, int x, int y) { return s.method_25402(x / 2.0, y / 2.0, 0); }

    private static boolean fill(class_332 g, int color, int x, int y) {
        return g.fills.stream().anyMatch(f -> f.color() == color && f.x1() == x / 2f && f.y1() == y / 2f);
    }

    private static final String SPAWNS = "{\"bounds\":{\"minX\":-100,\"maxX\":100,\"minZ\":-100,\"maxZ\":100},\"pts\":[{\"n\":\"A\",\"x\":0,\"z\":0},"
            + "{\"n\":\"B\",\"x\":50,\"z\":-50},{\"n\":\"C\",\"x\":-50,\"z\":-50},{\"n\":\"BASE\",\"x\":-80,\"z\":80}]}";

    @Test
    void spawnMenuChoosesAnAllowedPointAndDeploys() {
        class_310 mc = TestClient.join();
        Ui.send(new OpenSpawnMenuS2CPacket(SPAWNS, "forest"));
        SpawnSelectionScreen screen = (SpawnSelectionScreen) mc.field_1755;
        Ui.ui("{\"playerTeam\":\"RedTeam\",\"pts\":[{\"n\":\"A\",\"o\":\"RED\",\"p\":95},{\"n\":\"B\",\"o\":\"RED\",\"p\":50},{\"n\":\"C\",\"o\":\"BLUE\",\"p\":100}],\"dead\":true,\"deathTimer\":3}");
        class_332 g = TestClient.frame();
        for (String text : new String[]{"ГЛАВНАЯ БАЗА", "Точка A", "Точка B", "Точка C", "ВОЗРОЖДЕНИЕ ЧЕРЕЗ 3с", "До возрождения: 3 с"}) {
            assertEquals(1, drawn(g, text).size(), text);
        }
        // Markers where the points lie, in the owners' colours; the base flag, chosen at first, in amber.
        assertTrue(fill(g, 0xFFFF5C5C, 540, 216) && fill(g, 0xFFFF5C5C, 631, 125) && fill(g, 0xFF3480FA, 449, 125));
        assertTrue(fill(g, 0xFFFFB84D, 400, 360) || fill(g, 0xFFF5A524, 400, 360));
        // Tooltips: the contested point's row, the enemy point's marker.
        assertEquals(1, drawn(TestClient.frame(60, 72), "Прогресс защиты: 50% (требуется 90%)").size());
        assertEquals(1, drawn(TestClient.frame(227, 65), "Удерживается врагом: 100%").size());

        // Contested and enemy points cannot be chosen; dead with the timer running, deploy sends nothing.
        assertTrue(click(screen, 60, 140) && click(screen, 455, 131) && click(screen, 100, 440));
        assertEquals(List.of(), Ui.actions());
        // A is ours and held: chosen on the map, deployed once the timer is done.
        assertTrue(click(screen, 546, 222));
        Ui.send(new OpenSpawnMenuS2CPacket(SPAWNS, "forest"));
        assertSame(screen, mc.field_1755, "a second menu updates the open one");
        Ui.ui("{\"playerTeam\":\"RedTeam\",\"pts\":[{\"n\":\"A\",\"o\":\"RED\",\"p\":95}],\"dead\":true,\"deathTimer\":0}");
        assertTrue(click(screen, 100, 440));
        assertEquals(List.of("spawn:A"), Ui.actions());
        assertNull(mc.field_1755);

        Ui.send(new OpenSpawnMenuS2CPacket(SPAWNS, "forest"));
        assertTrue(click((SpawnSelectionScreen) mc.field_1755, 100, 405));
        assertEquals(List.of("spawn:A", "menu_class"), Ui.actions());
        assertNull(mc.field_1755);
    }
}
