package com.ralvezo.blockfield.client.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvezo.blockfield.TestClient;
import com.ralvezo.blockfield.network.packet.TicketUpdatePacket;

import java.util.List;
import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_332.DrawnText;
import net.minecraft.class_5321;
import net.minecraft.class_638;

import org.junit.jupiter.api.Test;

/** Capture points with coordinates become HUD markers projected through the world pass, and bearings on the strip. */
class PointMarkersTest {
    private static String pt(String name, int x, int y, int z, String extra) {
        return "{\"n\":\"" + name + "\",\"x\":" + x + ",\"y\":" + y + ",\"z\":" + z + extra + "}";
    }

    /** Marker letters and the hover label, below the top HUD (the strip is at y 30..44). */
    private static List<DrawnText> markers(class_332 g) {
        return g.drawnTexts.stream().filter(t -> t.y() > 60 && (t.text().length() == 1 || t.text().endsWith(" м"))).toList();
    }

    private static DrawnText text(class_332 g, String s) {
        return markers(g).stream().filter(t -> t.text().equals(s)).findFirst().orElseThrow(() -> new AssertionError(s));
    }

    @Test
    void pointsAreProjectedFadedAndFilteredAsTheCameraSeesThem() {
        class_310 mc = TestClient.join();
        // Eyes at the origin, facing south and 45° up: the raised anchor (50 above) of a point 50 ahead is dead centre.
        mc.field_1724.method_5814(0.5, -1.62, 0.5);
        mc.field_1724.method_36456(0f);
        mc.field_1724.method_36457(-45f);
        Ui.send(new TicketUpdatePacket(100, 100));
        Ui.ui("{\"tabActive\":true,\"pts\":[" + pt("Alpha", 0, 0, 50, ",\"o\":\"RED\"") + "," + pt("Bravo", 0, 50, 100, ",\"o\":\"BLUE\"")
                + "," + pt("Charlie", -31, 0, 50, "") + "," + pt("Delta", 0, -100, -50, "") + "," + pt("Echo", 0, -48, 3, "")
                + "," + pt("Foxtrot", 0, 0, 80, ",\"b\":[-5,-5,5,5]") + "]}");
        class_332 g = TestClient.frame();

        // Behind the camera (D), nearer than 6 (E) and around the player (F) are left out.
        assertEquals(Set.of("A", "B", "C", "71 м"), Set.copyOf(markers(g).stream().map(DrawnText::text).toList()));
        DrawnText a = text(g, "A"), b = text(g, "B"), c = text(g, "C");
        float cx = g.method_51421() / 2f, cy = g.method_51443() / 2f;
        assertTrue(Math.abs(a.x() + 2.5f - cx) < 2 && Math.abs(a.y() + 3.5f - cy) < 2, "A under the crosshair: " + a);
        assertTrue(c.x() > cx + 48 && c.x() < g.method_51421(), "C projected right of centre: " + c);
        // Far to near; the nearest under the crosshair at full strength with its distance, the other there faded.
        assertTrue(markers(g).indexOf(b) < markers(g).indexOf(a));
        assertEquals(List.of(0xD0FF5C5C, 0x503480FA, 0xD08E7A5E, 0xFFFF5C5C), List.of(a.color(), b.color(), c.color(), text(g, "71 м").color()));
        // The strip's letters: S is covered by the markers ahead, E (left) and W (right) are shown, N is behind.
        List<DrawnText> strip = g.drawnTexts.stream().filter(t -> t.y() >= 30 && t.y() < 60 && t.shadow() && t.text().matches("[NSWE]")).toList();
        assertEquals(List.of("E", "W"), strip.stream().map(DrawnText::text).toList());
        assertTrue(strip.get(0).x() < cx - 40 && strip.get(1).x() > cx + 40, strip.toString());

        // Aiming fades them all and drops the label.
        Ui.aim(mc, true);
        assertEquals(List.of(0x403480FA, 0x408E7A5E, 0x40FF5C5C), markers(TestClient.frame()).stream().map(DrawnText::color).sorted().toList());
        Ui.aim(mc, false);

        // In another dimension neither markers nor the strip are drawn.
        mc.field_1687 = new class_638(class_5321.method_29179(class_5321.method_29180(class_2960.method_60656("dimension")), class_2960.method_60656("the_nether")));
        g = TestClient.frame();
        assertTrue(markers(g).isEmpty() && g.drawnTexts.stream().noneMatch(t -> t.text().equals("W")));
    }
}
