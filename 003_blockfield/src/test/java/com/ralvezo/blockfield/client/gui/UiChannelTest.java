/*
 * Drives the client's UI channel through the loopback server and checks the effects on what is
 * drawn and which screen is open. Score rows arrive as score-delta packets, and state changes
 * arrive as JSON UI updates; both are read back from the tab header, whose leading number counts
 * the rows the client holds. The second test parks deployment menus behind a death screen and a
 * loading screen, then checks which menu opens, if any, once those screens go away. Each test
 * starts from TestClient.join, and the tab key must be held for the header to be drawn.
 */
package com.ralvezo.blockfield.client.gui;

import static com.ralvezo.blockfield.client.gui.Ui.drawn;
import static org.junit.jupiter.api.Assertions.*;

import com.ralvezo.blockfield.TestClient;
import com.ralvezo.blockfield.client.gui.screen.SpawnSelectionScreen;
import com.ralvezo.blockfield.network.packet.OpenClassMenuS2CPacket;
import com.ralvezo.blockfield.network.packet.OpenSpawnMenuS2CPacket;
import com.ralvezo.blockfield.network.packet.ScoreDeltaPacket;

import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_418;
import net.minecraft.class_434;

import org.junit.jupiter.api.Test;

/** The UI channel routes scores, presence, menu closing, tab state and HUD data; menus wait out the death and loading screens. */
class UiChannelTest {
    /**
     * Defines one class under the key assault. It is enough for a class menu request, but neither
     * request in these tests ends up on screen, because a later menu or a close message replaces
     * it.
     */
    private static final String CLASSES = "{\"assault\":{\"name\":\"Assault\"}}";

    /**
     * Renders a frame and returns the first drawn text that ends in " В БОЮ", the header whose
     * number counts the rows. It returns "none" when no scoreboard was drawn.
     */
    private static String tabHeader() {
        return TestClient.frame().texts.stream().filter(s -> s.endsWith(" В БОЮ")).findFirst().orElse("none");
    }

    private static void score(UUID id) { Ui.send(new ScoreDeltaPacket(id, 1, 0, 5, 10, "tech")); }

    @Test
    void scoreAndTabMessagesChangeTheScoreboard() {
        // Neither id is added to the client's player list, yet each one still gets a row, which is
        // why the count below is 2.
        class_310 mc = TestClient.join();
        UUID alice = UUID.randomUUID(), bob = UUID.randomUUID();
        score(alice);
        score(bob);
        Ui.ui("{\"tabActive\":true}");
        TestClient.press(mc.field_1690.field_1907);
        assertEquals("2 В БОЮ", tabHeader());
        Ui.ui("{\"removeScore\":\"" + bob + "\"}");
        // An id that does not parse and a cut-off JSON body are both ignored, so only bob's
        // removal takes effect: 2 becomes 1.
        Ui.ui("{\"removeScore\":\"not-a-uuid\"}");
        Ui.ui("{\"tabActive\":");
        assertEquals("1 В БОЮ", tabHeader(), "malformed messages change nothing");
        Ui.ui("{\"resetScores\":true}");
        assertEquals("0 В БОЮ", tabHeader());
        // The cache is dropped on the active-to-inactive edge only.
        score(alice);
        // Going from active to inactive drops the row that was just added, and an inactive board
        // is not drawn even while tab is held.
        Ui.ui("{\"tabActive\":false}");
        assertEquals("none", tabHeader());
        score(alice);
        // Going from inactive to inactive is not an edge, so the second alice row survives and
        // shows once the board is switched back on: the count is 1, not 0.
        Ui.ui("{\"tabActive\":false}");
        Ui.ui("{\"tabActive\":true}");
        assertEquals("1 В БОЮ", tabHeader());
        TestClient.release(mc.field_1690.field_1907);

        // Presence ends handling: tickets riding along do not reach the HUD.
        Ui.ui("{\"presence\":{\"state\":\"lobby\"},\"rT\":51,\"bT\":52}");
        // A message that carries presence stops being handled there, so the ticket values sent in
        // the same body are not drawn.
        assertTrue(drawn(TestClient.frame(), "51").isEmpty());
        Ui.ui("{\"rT\":51,\"bT\":52}");
        assertEquals(1, drawn(TestClient.frame(), "51").size());
    }

    @Test
    void deploymentMenusWaitForTheDeathAndLoadingScreens() {
        class_310 mc = TestClient.join();
        // A death screen with a title is already open before any menu request arrives.
        mc.method_1507(new class_418(class_2561.method_43470("Shot"), false));
        Ui.send(new OpenClassMenuS2CPacket(CLASSES));
        Ui.send(new OpenSpawnMenuS2CPacket("{}", "forest"));
        Ui.ui("{\"dead\":true,\"deathTimer\":4}");
        // After one tick the death screen is still showing; neither requested menu has replaced
        // it.
        TestClient.ticks(1);
        assertInstanceOf(class_418.class, mc.field_1755);
        // Respawn: the latest requested menu opens on the next tick, with the latest update replayed.
        mc.field_1755.method_25402(mc.field_1755.field_22789 / 2.0, mc.field_1755.field_22790 / 4.0 + 80, 0);
        assertNull(mc.field_1755);
        TestClient.ticks(1);
        // Only the spawn menu, the last one requested, opens; the class menu sent before it is
        // never shown.
        assertInstanceOf(SpawnSelectionScreen.class, mc.field_1755);
        assertEquals(1, drawn(TestClient.frame(), "До возрождения: 4 с").size());
        Ui.ui("{\"closeDeploymentMenu\":true}");
        assertNull(mc.field_1755);

        // closeDeploymentMenu also drops a menu parked behind the loading screen.
        boolean[] loaded = {false};
        // Opens a loading screen whose completion check reads loaded[0], so the test decides when
        // it finishes.
        mc.method_1507(new class_434(() -> loaded[0]));
        Ui.send(new OpenClassMenuS2CPacket(CLASSES));
        Ui.ui("{\"closeDeploymentMenu\":true}");
        loaded[0] = true;
        // Two ticks let the loading screen finish and any parked menu open. None opens, because
        // the close message dropped it.
        TestClient.ticks(2);
        assertNull(mc.field_1755);
    }
}
