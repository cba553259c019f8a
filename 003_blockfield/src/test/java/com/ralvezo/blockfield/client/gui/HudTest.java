package com.ralvezo.blockfield.client.gui;

import static com.ralvezo.blockfield.client.gui.Ui.drawn;
import static org.junit.jupiter.api.Assertions.*;

import com.ralvezo.blockfield.TestClient;
import com.ralvezo.blockfield.client.render.PointMarkerRenderer;
import com.ralvezo.blockfield.network.packet.TicketUpdatePacket;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_418;

import org.junit.jupiter.api.Test;

/** The match HUD: ticket bar, capture point row and zone plate from the server; hidden by showHud, screens and disconnect. */
class HudTest {
    private static final String UI = "{\"rT\":120,\"bT\":80,\"pts\":[{\"n\":\"alpha\",\"o\":\"RED\",\"p\":100,\"x\":0,\"y\":64,\"z\":0},"
            + "{\"n\":\"bravo\",\"o\":\"NEUTRAL\",\"p\":50,\"c\":\"BLUE\"},{\"n\":\"\",\"o\":\"BLUE\",\"p\":30}],"
            + "\"zone\":{\"active\":true,\"name\":\"bravo\",\"status\":\"Захват\",\"progress\":75,\"owner\":\"NEUTRAL\",\"claiming\":\"BLUE\",\"capturing\":\"BLUE\"}}";

    private static boolean fill(class_332 g, int color, float y1, float y2) {
        return g.fills.stream().anyMatch(f -> f.color() == color && f.y1() == y1 && f.y2() == y2);
    }

    @Test
    void hudShowsTheMatchAndHidesWhenItShould() {
        class_310 mc = TestClient.join();
        Ui.ui(UI.replace("\"rT\":120,\"bT\":80,", ""));
        assertTrue(drawn(TestClient.frame(), "BRAVO").isEmpty(), "no HUD before the tickets");
        Ui.send(new TicketUpdatePacket(300, 1250));
        class_332 g = TestClient.frame();
        assertEquals(0xFFFF5C5C, drawn(g, "300").get(0).color());
        assertEquals(0xFF3480FA, drawn(g, "1250").get(0).color());

        Ui.ui(UI);
        g = TestClient.frame();
        for (String text : new String[]{"120", "80", "A", "B", "?", "BRAVO", "Захват | 75%"}) assertEquals(1, drawn(g, text).size(), text);
        // Point row (inner boxes 11..20): owned red; neutral at 50% filling for its blue claimer (5 px); blue at 30% (3 px).
        assertTrue(fill(g, 0xFFFF5C5C, 11, 20) && fill(g, 0xFF3480FA, 15, 20) && fill(g, 0xFF3480FA, 17, 20));
        // Zone plate in the claimer's colour, faded while aiming a gun.
        assertEquals(0xFF3480FA, drawn(g, "BRAVO").get(0).color());
        Ui.aim(mc, true);
        g = TestClient.frame();
        assertEquals(0x403480FA, drawn(g, "BRAVO").get(0).color());
        assertEquals(0xFFFF5C5C, drawn(g, "120").get(0).color());
        Ui.aim(mc, false);

        // Nothing while a screen is open or the HUD is hidden.
        mc.method_1507(new class_418(class_2561.method_43470("Shot"), false));
        assertTrue(drawn(TestClient.frame(), "120").isEmpty());
        mc.method_1507(null);
        mc.field_1690.field_1842 = true;
        assertTrue(drawn(TestClient.frame(), "120").isEmpty());
        mc.field_1690.field_1842 = false;

        // showHud false hides it and clears the markers; tickets bring it back.
        assertEquals(1, PointMarkerRenderer.markers().size());
        Ui.ui("{\"showHud\":false}");
        assertTrue(drawn(TestClient.frame(), "120").isEmpty() && PointMarkerRenderer.markers().isEmpty());
        Ui.send(new TicketUpdatePacket(7, 9));
        assertEquals(1, drawn(TestClient.frame(), "7").size());

        // Disconnect clears it all.
        Ui.ui(UI);
        mc.method_18099();
        TestClient.join();
        g = TestClient.frame();
        assertTrue(drawn(g, "120").isEmpty() && drawn(g, "BRAVO").isEmpty() && PointMarkerRenderer.markers().isEmpty());
    }
}
