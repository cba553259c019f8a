package com.ralvezo.blockfield.client.gui;

import static com.ralvezo.blockfield.client.gui.Ui.drawn;
import static org.junit.jupiter.api.Assertions.*;

import com.ralvezo.blockfield.TestClient;
import com.ralvezo.blockfield.client.gui.screen.MenuScreen;
import com.ralvezo.blockfield.network.packet.OpenMenuS2CPacket;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

/** Server-described menus: drawn from the JSON, updated or closed by id, buttons sending their actions. */
class MenuScreenTest {
    // The 650x400 design at 0.6; with a subtitle the buttons are at y 100 and 126.
    private static boolean click(class_437 s, int x, int y) { return s.method_25402(Math.ceil(x * 0.6), Math.ceil(y * 0.6), 0); }

    private static String menu(String extra) {
        return "{\"id\":\"shop\",\"title\":\"SHOP\",\"subtitle\":\"Pick one\",\"footer\":\"Gold: 5\"," + extra
                + "\"sections\":[{\"label\":\"Guns\",\"code\":\"G1\",\"lines\":[\"Cheap\",\"Fast\"],"
                + "\"buttons\":[{\"label\":\"Buy\",\"action\":\"buy:1\",\"hint\":\"100\"},{\"label\":\"Locked\",\"action\":\"buy:2\",\"enabled\":false}]}]}";
    }

    @Test
    void serverMenuOpensUpdatesAndSendsButtonActions() {
        class_310 mc = TestClient.join();
        Ui.send(new OpenMenuS2CPacket(menu("\"live\":true,\"timer\":0,\"closeOnClick\":false,")));
        MenuScreen screen = (MenuScreen) mc.field_1755;
        class_332 g = TestClient.frame();
        for (String text : new String[]{"SHOP", "Pick one", "Gold: 5", "Guns", "G1", "Cheap", "Buy", "100", "Locked", "0 С"}) {
            assertEquals(1, drawn(g, text).size(), text);
        }
        TestClient.frame();
        assertEquals(List.of("menu_auto"), Ui.actions(), "a live menu asks on its first frame, not again within 3 s");

        // Disabled button: nothing. Enabled with closeOnClick false: sent, menu stays.
        assertTrue(click(screen, 60, 130));
        assertTrue(click(screen, 60, 105));
        assertEquals(List.of("menu_auto", "buy:1"), Ui.actions());
        assertSame(screen, mc.field_1755);

        // Another id neither updates nor closes it; the same id updates it in place (timer restarted at 5 s).
        Ui.send(new OpenMenuS2CPacket("{\"id\":\"other\",\"close\":true}"));
        Ui.send(new OpenMenuS2CPacket("{\"id\":\"other\",\"update\":true}"));
        assertSame(screen, mc.field_1755);
        Ui.send(new OpenMenuS2CPacket(menu("\"update\":true,\"timer\":5,").replace("SHOP", "SHOP 2")));
        assertSame(screen, mc.field_1755);
        g = TestClient.frame();
        assertEquals(1, drawn(g, "SHOP 2").size());
        assertEquals(1, drawn(g, "5 С").size());
        assertTrue(click(screen, 60, 105));
        assertEquals(List.of("menu_auto", "buy:1", "buy:1"), Ui.actions());
        assertNull(mc.field_1755, "closes on click by default");

        // Closed by the server with its id, or by ESC.
        Ui.send(new OpenMenuS2CPacket(menu("")));
        Ui.send(new OpenMenuS2CPacket("{\"id\":\"shop\",\"close\":true}"));
        assertNull(mc.field_1755);
        Ui.send(new OpenMenuS2CPacket(menu("")));
        assertTrue(mc.field_1755.method_25404(256, 0, 0));
        assertNull(mc.field_1755);
    }
}
