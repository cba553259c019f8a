package com.ralvezo.blockfield.client.gui;

import static com.ralvezo.blockfield.client.gui.Ui.drawn;
import static org.junit.jupiter.api.Assertions.*;

import com.ralvezo.blockfield.TestClient;
import com.ralvezo.blockfield.network.packet.ScoreDeltaPacket;

import java.util.UUID;

import net.minecraft.class_269;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

/** Score rows from the server fill the tab scoreboard, drawn instead of the game's player list while tab is held. */
class TabScoreboardTest {
    @Test
    void scoreRowsReplaceThePlayerListWhileTabIsHeldAndActive() {
        class_310 mc = TestClient.join();
        UUID alice = UUID.randomUUID(), bob = UUID.randomUUID();
        mc.method_1562().addPlayer(alice, "Alice");
        mc.method_1562().addPlayer(bob, "Bob");
        class_269 scoreboard = mc.field_1687.method_8428();
        scoreboard.method_1172("Alice", scoreboard.method_1171("RedTeam"));
        scoreboard.method_1172("Bob", scoreboard.method_1171("BlueTeam"));
        Ui.send(new ScoreDeltaPacket(alice, 3, 1, 12.0, 125, "ASSAULT"));
        Ui.send(new ScoreDeltaPacket(bob, 0, 2, 12.25, 59, "sniper"));
        Ui.send(new ScoreDeltaPacket(UUID.randomUUID(), 1, 1, 0.5, 0, "medic"));

        // Tab held, but the server has not switched the scoreboard on: the game's own list is drawn.
        TestClient.press(mc.field_1690.field_1907);
        class_332 g = TestClient.frame();
        assertEquals(1, drawn(g, "Alice").size());
        assertTrue(drawn(g, "ТАБЛИЦА БОЯ").isEmpty());

        Ui.ui("{\"tabActive\":true}");
        g = TestClient.frame();
        assertEquals(1, drawn(g, "ТАБЛИЦА БОЯ").size());
        assertEquals(1, drawn(g, "3 В БОЮ").size());
        assertEquals(1, drawn(g, "Alice").size(), "the game's list is skipped");
        assertEquals(0xFFFF5C5C, drawn(g, "Alice").get(0).color());
        assertEquals(0xFF3480FA, drawn(g, "Bob").get(0).color());
        for (String cell : new String[]{"Offline/Left", "Штурмовик", "Снайпер", "medic", "12", "12.3", "0.5", "2:05", "0:59", "0:00"}) {
            assertEquals(1, drawn(g, cell).size(), cell);
        }

        // At most 14 rows fit; the header still counts every player.
        for (int i = 0; i < 14; i++) Ui.send(new ScoreDeltaPacket(UUID.randomUUID(), i, 0, i, 61, "tech"));
        g = TestClient.frame();
        assertEquals(1, drawn(g, "17 В БОЮ").size());
        assertEquals(14, g.drawnTexts.stream().filter(t -> t.text().matches("\\d+:\\d\\d")).count());

        // Released: neither list.
        TestClient.release(mc.field_1690.field_1907);
        g = TestClient.frame();
        assertTrue(drawn(g, "ТАБЛИЦА БОЯ").isEmpty() && drawn(g, "Alice").isEmpty());
    }
}
