/*
 * Checks that the title screen offers only Play, Options and Quit. Play connects to an address
 * taken from the blockfield.server property, then from a server entry in
 * blockfield-client.properties, then from a built-in default, with values trimmed and blank ones
 * skipped. It also checks that the disconnected screen offers only a button back to the title, and
 * that the server list returns there after a tick. Buttons are found by translation key and
 * clicked one pixel inside their top-left corner.
 */
package com.ralvezo.blockfield.client;

import static com.ralvezo.blockfield.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.impl.networking.LoopbackConnection;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** The slim title screen, Play through DirectConnect, and the ways back to it. */
class TitleScreenTest {
    @Test
    void titleScreenPlaysOnTheConfiguredServer() throws Exception {
        class_310 mc = boot();
        Map<String, class_4185> buttons = buttons(mc);
        assertEquals(List.of("blockfield.menu.play", "menu.options", "menu.quit"), List.copyOf(buttons.keySet()));
        assertEquals(3, mc.field_1755.method_25396().size(), "the realms notifications are gone");
        // The multiplayer row is height/4 + 48 + 24; Play sits one 24-pixel row above it and
        // Options and Quit share it. For example, height 240 gives 132, so Play is at 108.
        int multiplayerRow = mc.field_1755.field_22790 / 4 + 48 + 24;
        assertEquals(List.of(multiplayerRow - 24, multiplayerRow, multiplayerRow), buttons.values().stream().map(class_4185::method_46427).toList());

        // Surrounding spaces are trimmed before the address is used.
        System.setProperty("blockfield.server", " field.local:25570 ");
        assertEquals("field.local:25570", play(mc));
        // A blank property counts as unset, so the config file's server is used next.
        System.setProperty("blockfield.server", " ");
        Path config = FabricLoader.getInstance().getConfigDir().resolve("blockfield-client.properties");
        Files.writeString(config, "server=cfg.local:25571\n");
        assertEquals("cfg.local:25571", play(mc));
        // An empty server entry falls through to the built-in default, as do a missing file and a
        // cleared property.
        Files.writeString(config, "server=\n");
        assertEquals("play.gameserver.example:25565", play(mc));
        Files.delete(config);
        System.clearProperty("blockfield.server");
        assertEquals("play.gameserver.example:25565", play(mc));

        // The disconnected screen's button goes back to the title; the server list sends the player there.
        mc.method_1507(new class_419(new class_500(new class_442()), class_2561.method_43471("disconnect.lost"), class_2561.method_43470("Timed out")));
        assertEquals(List.of("gui.toTitle"), List.copyOf(buttons(mc).keySet()));
        click(mc, buttons(mc).get("gui.toTitle"));
        assertInstanceOf(class_442.class, mc.field_1755);
        mc.method_1507(new class_500(mc.field_1755));
        ticks(1);
        assertInstanceOf(class_442.class, mc.field_1755);
    }

    /**
     * Reads the loopback address the click connected to, then disconnects so the next call starts
     * again from the title screen.
     */
    private static String play(class_310 mc) {
        click(mc, buttons(mc).get("blockfield.menu.play"));
        String address = LoopbackConnection.address();
        mc.method_18099();
        return address;
    }

    private static void click(class_310 mc, class_4185 button) {
        mc.field_1755.method_25402(button.method_46426() + 1, button.method_46427() + 1, 0);
    }

    /** The open screen's buttons by translation key, top to bottom and left to right. */
    private static Map<String, class_4185> buttons(class_310 mc) {
        Map<String, class_4185> out = new LinkedHashMap<>();
        mc.field_1755.method_25396().stream().filter(c -> c instanceof class_4185).map(c -> (class_4185) c)
                .sorted((a, b) -> a.method_46427() * 1000 + a.method_46426() - b.method_46427() * 1000 - b.method_46426())
                .forEach(b -> out.put(((class_2588) b.method_25369().method_10851()).method_11022(), b));
        return out;
    }
}
