/*
 * Checks a migration that writes chosen option values on first start and records this with a
 * marker file. When the marker is missing, keys already present in options.txt keep their values.
 * It also checks that a display setting in a separate mod's config is switched on at every start.
 * Once the marker exists, a later start changes nothing, and only a warning is logged when that
 * mod's config classes are absent.
 */
package com.ralvezo.blockfield.client;

import static com.ralvezo.blockfield.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import com.atsuishio.superbwarfare.config.client.DisplayConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** The one-time options migration and the armor plate HUD setting at each start. */
class OptionsDefaultsTest {
    @Test
    void firstStartSetsAbsentOptionsOnce() throws Exception {
        Path run = Files.createTempDirectory("blockfield-options");
        System.setProperty("blockfield.runDir", run.toString());
        Path options = run.resolve("options.txt");
        Path marker = run.resolve("config/blockfield-options-migration.properties");
        // Captured before boot() so the warning from the last start lands in this log.
        var log = captureLog();
        class_315 o = boot().field_1690;

        assertEquals(List.of(20, 20, 120, 90, 2), List.of(o.method_42503().method_41753(), o.method_42510().method_41753(),
                o.method_42524().method_41753(), o.method_41808().method_41753(), o.method_41805().method_41753()));
        assertEquals(List.of("ru_ru", class_5365.field_25428, class_1157.field_5653, true, false),
                List.of(o.field_1883, o.method_42534().method_41753(), o.field_1875, o.method_42447().method_41753(), o.method_42433().method_41753()));
        assertTrue(Files.readAllLines(options).containsAll(List.of("renderDistance:20", "fov:90", "lang:ru_ru")));
        assertTrue(Files.exists(marker));
        assertTrue(DisplayConfig.ARMOR_PLATE_HUD.get());

        // An install from before the migration: keys already in options.txt keep their values.
        Files.delete(marker);
        // The file holds only fov, lang and renderDistance, so those keep 80, en_us and 8. The
        // absent second value still gets the migration's 20.
        Files.write(options, List.of("fov:80", "lang:en_us", "renderDistance:8"));
        DisplayConfig.ARMOR_PLATE_HUD.set(false);
        o = class_310.startClient().field_1690;
        assertEquals(List.of(80, 8, 20), List.of(o.method_41808().method_41753(), o.method_42503().method_41753(), o.method_42510().method_41753()));
        assertEquals("en_us", o.field_1883);
        assertTrue(DisplayConfig.ARMOR_PLATE_HUD.get(), "switched on at each start");

        // Once the marker exists nothing changes; without the mod's config only a warning is logged.
        withoutPackage(OptionsDefaults.class, "com.atsuishio.").getMethod("init").invoke(null);
        Files.write(options, List.of("fov:70"));
        o = class_310.startClient().field_1690;
        // renderDistance is 12 rather than the migration's 20, and the file stays the single fov
        // line, showing the marker stops the migration.
        assertEquals(List.of(70, 12), List.of(o.method_41808().method_41753(), o.method_42503().method_41753()));
        assertEquals(List.of("fov:70"), Files.readAllLines(options));
        assertTrue(log.toString().contains("Не включить armor_plate_hud Superb Warfare"));
    }
}
