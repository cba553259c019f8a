package com.ralvezo.blockfield.client;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.minecraft.class_1157;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_4066;
import net.minecraft.class_5365;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sets video/audio/language options to comfortable values once.
 *
 * <p>Only keys absent from options.txt are changed, and a marker file ensures the migration runs
 * a single time, so the player can change them afterwards. The Superb Warfare armor plate HUD is
 * switched on here too.
 */
public final class OptionsDefaults {
    private OptionsDefaults() {}

    private static final Logger LOGGER = LoggerFactory.getLogger(OptionsDefaults.class);
    /**
     * Compared with == against the current FOV, so only exactly 70.0 counts as untouched.
     */
    private static final double VANILLA_FOV = 70.0;
    private static final int PACK_FOV = 90;

    /** A pending default: the options.txt key to check + the action that sets the comfortable value. */
    private record Default(String key, Consumer<class_310> apply) {}

    /** Comfortable defaults, applied only where the key is absent from options.txt. */
    private static final List<Default> DEFAULTS = List.of(
            new Default("renderDistance", mc -> mc.field_1690.method_42503().method_41748(20)),
            new Default("simulationDistance", mc -> mc.field_1690.method_42510().method_41748(20)),
            new Default("maxFps", mc -> mc.field_1690.method_42524().method_41748(120)),
            new Default("enableVsync", mc -> mc.field_1690.method_42433().method_41748(false)),
            new Default("fullscreen", mc -> mc.field_1690.method_42447().method_41748(true)),
            // Vanilla music slider, gentle.
            new Default("soundCategory_music", mc -> mc.field_1690.method_45578(class_3419.field_15253).method_41748(0.25)),
            new Default("directionalAudio", mc -> mc.field_1690.method_42444().method_41748(true)),
            // Video baseline.
            new Default("graphicsMode", mc -> mc.field_1690.method_42534().method_41748(class_5365.field_25428)),
            new Default("particles", mc -> mc.field_1690.method_42475().method_41748(class_4066.field_18197)),
            new Default("entityShadows", mc -> mc.field_1690.method_42435().method_41748(true)),
            new Default("biomeBlendRadius", mc -> mc.field_1690.method_41805().method_41748(2)),
            new Default("entityDistanceScaling", mc -> mc.field_1690.method_42517().method_41748(1.0)),
            new Default("tutorialStep", mc -> mc.field_1690.field_1875 = class_1157.field_5653),
            // First launch is in Russian: the saved option, the language manager, and a resource
            // reload that applies it, since the client has already loaded its resources.
            new Default("lang", mc -> {
                mc.field_1690.field_1883 = "ru_ru";
                mc.method_1526().method_4667("ru_ru");
                mc.method_1521();
            }));

    /** Registers the one-time options migration and the Superb Warfare HUD setting. */
    public static void init() {
        ClientLifecycleEvents.CLIENT_STARTED.register(OptionsDefaults::migrate);
        // Runs on every start, unlike migrate, which its marker limits to once.
        ClientLifecycleEvents.CLIENT_STARTED.register(client -> forceSuperbwarfareHud());
    }

    /** Turns on Superb Warfare's `armor_plate_hud`. The config is reached reflectively to avoid a
     * hard dependency on the mod. */
    private static void forceSuperbwarfareHud() {
        // If the mod is absent the lookup throws and only a warning is logged; a null field value
        // ends the same way.
        try {
            Object value = Class.forName("com.atsuishio.superbwarfare.config.client.DisplayConfig")
                    .getField("ARMOR_PLATE_HUD").get(null);
            // getMethod needs a set method whose declared parameter is exactly Object; invoke then
            // passes Boolean.TRUE.
            value.getClass().getMethod("set", Object.class).invoke(value, Boolean.TRUE);
        } catch (ReflectiveOperationException | RuntimeException e) {
            LOGGER.warn("Не включить armor_plate_hud Superb Warfare", e);
        }
    }

    private static void migrate(class_310 mc) {
        Path marker = mc.field_1697.toPath().resolve("config/blockfield-options-migration.properties");
        // Only the marker's existence is checked; its contents are never read.
        if (Files.exists(marker)) return;
        Path optionsFile = mc.field_1697.toPath().resolve("options.txt");
        // A missing options.txt is a real first launch, so every default applies. A read failure
        // skips the migration entirely instead (no marker = it retries next launch).
        List<String> lines = List.of();
        try {
            // A missing file leaves lines empty, so every default below applies.
            if (Files.exists(optionsFile)) lines = Files.readAllLines(optionsFile);
        } catch (IOException e) {
            LOGGER.warn("Не прочитать options.txt; сохраняем настройки игрока без изменений", e);
            return;
        }
        boolean changed = false;
        for (Default def : DEFAULTS) {
            // An explicit key, with any saved value, is a choice and is never overwritten.
            String prefix = def.key() + ":";
            // The trailing colon keeps a key from matching a longer one, e.g. fov would otherwise
            // match a fovEffectScale: line.
            if (lines.stream().anyMatch(l -> l.startsWith(prefix))) continue;
            def.apply().accept(mc);
            changed = true;
        }
        // FOV 90, only when the player never set one and it still sits at the vanilla 70.
        if (lines.stream().noneMatch(l -> l.startsWith("fov:"))
                && mc.field_1690.method_41808().method_41753() == VANILLA_FOV) {
            mc.field_1690.method_41808().method_41748(PACK_FOV);
            changed = true;
        }
        try {
            // Options are saved before the marker is written; a failed marker write only makes the
            // next launch repeat the check against the saved options.txt.
            if (changed) mc.field_1690.method_1640(); // persist to options.txt
            // The marker is written even when nothing changed, so later launches skip the check.
            Properties empty = new Properties();
            Path parent = marker.getParent();
            // The mkdirs result is ignored; if the folder is still missing, newOutputStream fails
            // and only a warning is logged.
            if (parent != null) parent.toFile().mkdirs();
            try (OutputStream out = Files.newOutputStream(marker)) {
                empty.store(out, "Blockfield one-time options migrations");
            }
        } catch (IOException e) {
            LOGGER.warn("Не записать маркер миграций настроек", e);
        }
    }

}
