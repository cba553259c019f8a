/*
 * Checks that client start binds a fixed set of key mappings to pinned defaults and records them
 * in a properties history, and that later starts keep a key the player rebound. A mapping whose
 * entry is missing from the history is moved back to its pinned key. The client runs in a fresh
 * temporary run directory, and the test edits options.txt and the history between starts, then
 * reads both files back. A modifier suffix on an options line is expected to be dropped.
 */
package com.ralvezo.blockfield.client;

import static com.ralvezo.blockfield.TestClient.*;
import static com.ralvezo.blockfield.client.gui.ClientEventHandler.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** Client start pins the listed key defaults; the history keeps the player's own rebinds (KeyMappingDefaultsMixin). */
class KeyDefaultsTest {
    @Test
    void startPinsDefaultsAndKeepsPlayerRebinds() throws Exception {
        Path run = Files.createTempDirectory("blockfield-keys");
        // Set before boot() so that start already reads and writes its files under the temporary
        // directory.
        System.setProperty("blockfield.runDir", run.toString());
        Path options = run.resolve("options.txt");
        Path historyFile = run.resolve("config/blockfield-key-defaults.properties");
        class_315 o = boot().field_1690;
        ticks(1);

        // Fresh install: every listed mapping is bound to its pinned default, which is also its new default.
        assertEquals(List.of("key.keyboard.left.shift", "key.keyboard.left.control", "key.keyboard.i", "key.keyboard.unknown", "key.keyboard.w"),
                List.of(o.field_1867.method_1428(), o.field_1832.method_1428(), o.field_1822.method_1428(), o.field_1869.method_1428(), o.field_1894.method_1428()));
        // method_1429 is the mapping's default, so the pinned key is both the current binding and
        // the default.
        assertEquals("key.keyboard.left.shift", o.field_1867.method_1429().method_1441());
        assertTrue(Files.readAllLines(options).contains("key_key.sprint:key.keyboard.left.shift"));
        // The radio mapping is not among the five checked above, yet the history records caps.lock
        // for it.
        assertEquals("key.keyboard.caps.lock", load(historyFile).getProperty("key.blockfield.radio"));

        // The player rebinds the rig key; an older install left the radio on its previous default; a modifier line.
        List<String> lines = new ArrayList<>();
        // Only the rig and radio lines are rewritten in place and every other option is kept, so
        // the rig change looks like one the player made.
        for (String line : Files.readAllLines(options)) {
            lines.add(line.startsWith("key_key.blockfield.rig:") ? "key_key.blockfield.rig:key.keyboard.k"
                    : line.startsWith("key_key.blockfield.radio:") ? "key_key.blockfield.radio:key.mouse.5" : line);
        }
        lines.add("key_key.jump:key.keyboard.space:SHIFT");
        Files.write(options, lines);
        // Removing the radio entry makes the history look like an older install's, so its mouse.5
        // binding is replaced by caps.lock rather than kept as a rebind.
        Properties history = load(historyFile);
        history.remove("key.blockfield.radio");
        try (var out = Files.newBufferedWriter(historyFile)) {
            history.store(out, null);
        }

        // Two starts show the rebind holds both on the start that rewrites the history and on the
        // next one that reads it back.
        for (int start = 0; start < 2; start++) {
            class_310.startClient();
            ticks(1);
            assertEquals("key.keyboard.k", RIG_KEY.method_1428(), "the player's rebind survives each start");
        }
        // The history holds j while the binding is k, so k differs from the recorded default and
        // counts as the player's rebind.
        assertEquals("key.keyboard.j", RIG_KEY.method_1429().method_1441());
        assertEquals("key.keyboard.caps.lock", RADIO_KEY.method_1428());
        assertEquals("key.keyboard.j", load(historyFile).getProperty("key.blockfield.rig"));
        assertTrue(Files.readAllLines(options).contains("key_key.blockfield.radio:key.keyboard.caps.lock"));
        // The jump line added with a :SHIFT suffix must not survive the starts.
        assertTrue(Files.readAllLines(options).stream().noneMatch(l -> l.endsWith(":SHIFT")));
    }

    private static Properties load(Path file) throws Exception {
        Properties p = new Properties();
        try (var in = Files.newBufferedReader(file)) {
            p.load(in);
        }
        return p;
    }
}
