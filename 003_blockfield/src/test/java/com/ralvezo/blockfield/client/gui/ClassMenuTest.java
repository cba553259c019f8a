package com.ralvezo.blockfield.client.gui;

import static com.ralvezo.blockfield.client.gui.Ui.drawn;
import static org.junit.jupiter.api.Assertions.*;

import com.ralvezo.blockfield.TestClient;
import com.ralvezo.blockfield.client.gui.screen.ClassSelectionScreen;
import com.ralvezo.blockfield.network.packet.OpenClassMenuS2CPacket;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

/** The server's class menu opens the class screen; a selectable variant's click picks it; match actions. */
class ClassMenuTest {
    // The 427x240 window draws the 650x400 design at 0.6: design point to mouse point.
    private static int sx(int x) { return (int) Math.ceil(x * 0.6); }

    private static boolean click(class_437 s, int x, int y) { return s.method_25402(sx(x), sx(y), 0); }

    private static final String CLASSES = "{\"assault\":{\"name\":\"Assault\",\"currentCount\":1,\"limit\":2,\"isCurrent\":true,\"selectedVariant\":0,"
            + "\"variants\":[{\"name\":\"AK\",\"desc\":\"Rifle\"},{\"name\":\"M4\"}]},"
            + "\"sniper\":{\"name\":\"Sniper\",\"blocked\":true,\"blocked_reason\":\"Need 6\",\"variants\":[{\"name\":\"SVD\"}]},"
            + "\"tech\":{\"name\":\"Tech\",\"limit\":1,\"variants\":[{\"name\":\"RPG\"}]}}";

    @Test
    void classMenuShowsRowsAndSendsTheChosenVariant() {
        class_310 mc = TestClient.join();
        Ui.send(new OpenClassMenuS2CPacket(CLASSES, true));
        assertNull(mc.field_1755, "an update alone opens nothing");
        Ui.send(new OpenClassMenuS2CPacket(CLASSES));
        ClassSelectionScreen screen = (ClassSelectionScreen) mc.field_1755;
        Ui.ui("{\"classes\":{\"assault\":[\"Ann\",\"Bo\"],\"tech\":[\"Cy\"]},\"autoSpawnTimer\":7}");
        class_332 g = TestClient.frame();
        // Live counts from the UI channel: assault 2/2, tech 1/1 (full), sniper unlimited.
        for (String text : new String[]{"Assault", "2/2", "∞", "1/1", "M4", "SVD", "Автовысадка через 7 с", "СМЕНИТЬ КОМАНДУ", "ПОКИНУТЬ МАТЧ"}) {
            assertEquals(1, drawn(g, text).size(), text);
        }
        // Tooltips: a blocked class's reason, a class's players, a variant's description.
        assertEquals(1, drawn(TestClient.frame(sx(60), sx(110)), "Причина: Need 6").size());
        assertEquals(1, drawn(TestClient.frame(sx(70), sx(72)), "- Bo").size());
        assertEquals(1, drawn(TestClient.frame(sx(205), sx(72)), "Rifle").size());

        // The selected variant, a blocked class and a full class send nothing.
        assertTrue(click(screen, 205, 72));
        assertFalse(click(screen, 205, 112));
        assertFalse(click(screen, 205, 152));
        assertEquals(List.of(), Ui.actions());
        // An update reaches the open screen: the tech row now has room.
        Ui.send(new OpenClassMenuS2CPacket(CLASSES.replace("\"limit\":1", "\"limit\":3"), true));
        assertSame(screen, mc.field_1755);
        assertEquals(1, drawn(TestClient.frame(), "1/3").size());
        assertTrue(click(screen, 205, 152));
        assertEquals(List.of("class:tech:0"), Ui.actions());
        assertNull(mc.field_1755);

        // Match actions (design 711x400): switch team only when allowed, leave sends and closes; FFA offers only leave.
        Ui.send(new OpenClassMenuS2CPacket(CLASSES));
        class_437 again = mc.field_1755;
        Ui.ui("{\"canSwitchTeam\":false}");
        assertTrue(click(again, 350, 360));
        Ui.ui("{\"canSwitchTeam\":true}");
        assertTrue(click(again, 350, 360));
        Ui.ui("{\"ffa\":true,\"canSwitchTeam\":true}");
        assertTrue(drawn(TestClient.frame(), "СМЕНИТЬ КОМАНДУ").isEmpty());
        assertFalse(click(again, 350, 360));
        assertTrue(click(again, 520, 360));
        assertEquals(List.of("class:tech:0", "switch_team", "leave"), Ui.actions());
        assertNull(mc.field_1755);
    }
}
