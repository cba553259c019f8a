/*
 * On client start, drops options.txt lines of the form key_…:ALT, :CONTROL or :SHIFT, notes
 * whether any key_ lines remain, and defers the real work to the first client tick. There, each
 * mapping in the options' mapping array whose name is in DEFAULTS gets that default, and is also
 * rebound to it when the install is fresh or KeyDefaultHistory.shouldUpdate agrees. Every applied
 * default is recorded in a properties history under config, saved after the loop. Options are
 * saved only if some binding actually moved.
 */
package com.ralvezo.blockfield.client;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.slf4j.LoggerFactory;

/**
 * Pins the default key assignments of vanilla and modded key mappings.
 *
 * <p>Every listed mapping gets its default key replaced. The bound key is changed as well on a
 * fresh install (no saved KeyBinds lines) or when the recorded history shows the player has not
 * changed the binding.
 */
public final class KeyDefaults {
    private KeyDefaults() {}

    /**
     * Used for mappings that should have no key; several entries in DEFAULTS and one in
     * PREVIOUS_DEFAULTS point at it.
     */
    private static final class_3675.class_306 NONE = class_3675.field_16237;

    /**
     * Builds a keyboard key from a numeric key code; the key name each code stands for is given
     * beside each use.
     */
    private static class_3675.class_306 keyboard(int key) {
        return class_3675.class_307.field_1668.method_1447(key);
    }

    /** mapping name -> default key. */
    static final Map<String, class_3675.class_306> DEFAULTS = Map.ofEntries(
            // Vanilla
            Map.entry("key.sprint", keyboard(340)), // LSHIFT
            Map.entry("key.sneak", keyboard(341)), // LCTRL
            Map.entry("key.inventory", keyboard(73)), // I
            Map.entry("key.drop", NONE),
            Map.entry("key.swapOffhand", NONE),
            Map.entry("key.pickItem", NONE),

            // parcool
            Map.entry("key.parcool.FastRun", NONE),
            Map.entry("key.parcool.Crawl", keyboard(90)), // Z
            Map.entry("key.parcool.Breakfall", keyboard(341)), // LCTRL
            Map.entry("key.parcool.ClingToCliff", keyboard(69)), // E
            Map.entry("key.parcool.RideZipline", keyboard(69)), // E
            Map.entry("key.parcool.WallSlide", keyboard(69)), // E
            Map.entry("key.parcool.Vault", keyboard(32)), // SPACE
            Map.entry("key.parcool.HangDown", keyboard(69)), // E
            Map.entry("key.parcool.Dodge", keyboard(67)), // C
            Map.entry("key.parcool.HorizontalWallRun", keyboard(67)), // C
            Map.entry("key.parcool.HideInBlock", keyboard(90)), // Z
            Map.entry("key.parcool.openSetting", NONE),

            // TACZ
            Map.entry("key.tacz.open_config.desc", NONE),
            Map.entry("key.tacz.crawl.desc", NONE),
            Map.entry("key.tacz.interact.desc", keyboard(69)), // E
            Map.entry("key.tacz.fire_select.desc", keyboard(66)), // B
            Map.entry("key.tacz.refit.desc", NONE),
            Map.entry("key.tacz.inspect.desc", keyboard(70)), // F
            Map.entry("key.tacz.zoom.desc", keyboard(86)), // V
            Map.entry("key.tacz.melee.desc", NONE),

            // Superb Warfare
            Map.entry("key.superbwarfare.config", NONE),
            Map.entry("key.superbwarfare.fire_mode", keyboard(66)), // B
            Map.entry("key.superbwarfare.move_shift", keyboard(341)), // LCTRL
            Map.entry("key.superbwarfare.move_ctrl", keyboard(340)), // LSHIFT
            Map.entry("key.superbwarfare.breath", keyboard(340)), // LSHIFT
            Map.entry("key.superbwarfare.interact", keyboard(69)), // E
            Map.entry("key.superbwarfare.dismount", keyboard(71)), // G
            Map.entry("key.superbwarfare.change_seat", keyboard(67)), // C
            Map.entry("key.superbwarfare.melee", NONE),
            Map.entry("key.superbwarfare.release_decoy", keyboard(88)), // X
            Map.entry("key.superbwarfare.vehicle_seek", keyboard(81)), // Q
            Map.entry("key.superbwarfare.loiter_config", NONE),
            Map.entry("key.superbwarfare.edit_mode", NONE),
            Map.entry("key.superbwarfare.mark", NONE),
            Map.entry("key.superbwarfare.toggle_tactical_map", NONE),
            Map.entry("key.superbwarfare.free_camera", NONE),

            // Create
            Map.entry("create.keyinfo.toolmenu", NONE),
            Map.entry("create.keyinfo.toolbelt", NONE),

            // Voice chat
            Map.entry("key.voice_chat", NONE),
            Map.entry("key.voice_chat_group", NONE),
            Map.entry("key.disable_voice_chat", NONE),
            Map.entry("key.hide_icons", NONE),
            Map.entry("key.mute_microphone", keyboard(44)), // COMMA
            Map.entry("key.push_to_talk", keyboard(342)), // LALT

            // Blockfield
            Map.entry("key.blockfield.radio", keyboard(280)), // CAPS_LOCK
            Map.entry("key.blockfield.rig", keyboard(74)), // J

            // Ping Wheel: middle mouse button
            Map.entry("key.pingwheel.ping_location",
                    class_3675.class_307.field_1672.method_1447(2)),

            // Iris
            Map.entry("iris.keybind.reload", NONE),
            Map.entry("iris.keybind.toggleShaders", NONE),
            Map.entry("iris.keybind.shaderPackSelection", NONE),
            Map.entry("accessories.key.open_accessories_screen", NONE),

            // Xaero
            Map.entry("gui.xaero_instant_waypoint", NONE),
            Map.entry("gui.xaero_minimap_settings", NONE),
            Map.entry("gui.xaero_new_waypoint", NONE),
            Map.entry("gui.xaero_waypoints_key", NONE),
            Map.entry("gui.xaero_enlarge_map", NONE),

            // Vanilla screens and toggles
            Map.entry("key.advancements", NONE),
            Map.entry("key.socialInteractions", NONE),
            Map.entry("key.togglePerspective", NONE),
            Map.entry("key.loadToolbarActivator", NONE),
            Map.entry("key.saveToolbarActivator", NONE));

    /**
     * Defaults from earlier releases, passed to shouldUpdate as the legacy key name so a binding
     * still sitting on an old default can be recognised as unchanged. For example,
     * key.parcool.FastRun had LSHIFT and now has NONE.
     */
    private static final Map<String, class_3675.class_306> PREVIOUS_DEFAULTS = Map.of(
            "key.parcool.FastRun", keyboard(340), // LSHIFT
            "key.tacz.melee.desc", keyboard(86), // V
            "key.superbwarfare.fire_mode", NONE,
            "key.push_to_talk", class_3675.class_307.field_1672.method_1447(4), // mouse button 5
            "key.blockfield.radio", class_3675.class_307.field_1672.method_1447(4)); // mouse button 5

    /**
     * Anchored on both ends, so a line matches only if it starts with key_ and ends exactly in
     * :ALT, :CONTROL or :SHIFT.
     */
    private static final Pattern FORGE_MODIFIER =
            Pattern.compile("^key_.*:(ALT|CONTROL|SHIFT)$");

    /**
     * Returns true only when at least one matching line was removed and the file was rewritten. A
     * missing file or any read or write error returns false.
     */
    private static boolean dropForgeModifierLines(Path optionsFile) {
        try {
            if (!Files.exists(optionsFile)) return false;
            List<String> lines = Files.readAllLines(optionsFile);
            List<String> kept = lines.stream().filter(l -> !FORGE_MODIFIER.matcher(l).matches()).toList();
            // Equal sizes mean nothing matched, so the file is left untouched.
            if (kept.size() == lines.size()) return false;
            Files.write(optionsFile, kept);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Any line starting with key_ counts as a saved binding. A missing file means a fresh install.
     */
    private static boolean hasSavedKeyBinds(Path optionsFile) {
        try {
            if (!Files.exists(optionsFile)) return false;
            return Files.readAllLines(optionsFile).stream().anyMatch(l -> l.startsWith("key_"));
        } catch (IOException e) {
            // Preserve user agency if the saved state cannot be inspected.
            return true;
        }
    }

    /** Runs once the client has started, after all mods have registered their bindings. */
    static void init() {
        ClientLifecycleEvents.CLIENT_STARTED.register(KeyDefaults::onClientStarted);
    }

    /**
     * Order matters here: fresh is computed from the already filtered file. Because dropped
     * modifier lines also start with key_, a file that held only such lines would then count as
     * fresh.
     */
    private static void onClientStarted(class_310 mc) {
        Path optionsFile = mc.field_1697.toPath().resolve("options.txt");
        if (dropForgeModifierLines(optionsFile)) {
            // Called only after a rewrite, so it runs against the filtered file.
            mc.field_1690.method_1636();
        }
        boolean fresh = !hasSavedKeyBinds(optionsFile);
        // Holding the flag in an array lets the lambda set it. The tick listener stays registered,
        // and the flag makes applyDefaults run on the first tick only.
        boolean[] applied = {false};
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            if (applied[0]) return;
            applied[0] = true;
            applyDefaults(client, fresh);
        });
    }

    /**
     * Handles the first client tick after start.
     */
    private static void applyDefaults(class_310 mc, boolean fresh) {
        Path historyPath = mc.field_1697.toPath().resolve("config/blockfield-key-defaults.properties");
        // If loading fails, history stays null. Then only a fresh install rebinds anything, and
        // nothing is recorded or saved.
        KeyDefaultHistory history = null;
        try {
            history = KeyDefaultHistory.load(historyPath);
        } catch (IOException | IllegalArgumentException e) {
            LoggerFactory.getLogger(KeyDefaults.class)
                    .warn("Cannot read key defaults history; preserving current bindings", e);
        }

        boolean changed = false;
        for (class_304 mapping : mc.field_1690.field_1839) {
            class_3675.class_306 want = DEFAULTS.get(mapping.method_1431());
            // Mappings not listed in DEFAULTS are skipped entirely.
            if (want == null) continue;
            class_3675.class_306 bound = KeyBindingHelper.getBoundKeyOf(mapping);
            class_3675.class_306 legacy = PREVIOUS_DEFAULTS.get(mapping.method_1431());
            // Parsed as fresh || (history != null && shouldUpdate(...)). The default passed is
            // read from method_1429 before blockfield$setDefaultKey replaces it, so shouldUpdate
            // sees the old default.
            boolean untouched = fresh || history != null && history.shouldUpdate(
                    mapping.method_1431(), bound.method_1441(), mapping.method_1429().method_1441(),
                    legacy == null ? null : legacy.method_1441());
            ((KeyMappingDefaultAccess) mapping).blockfield$setDefaultKey(want);
            if (untouched && !bound.equals(want)) {
                mapping.method_1422(want);
                changed = true;
            }
            // The new default is recorded even when the binding was left alone.
            if (history != null) history.record(mapping.method_1431(), want.method_1441());
        }
        // The static method_1426 is called once after all rebinds, and the options are persisted
        // once, rather than per mapping.
        if (changed) {
            class_304.method_1426();
            mc.field_1690.method_1640();
        }
        if (history != null) {
            try {
                // A failed save only logs. The rebinds already made stay in effect.
                history.save(historyPath);
            } catch (IOException e) {
                LoggerFactory.getLogger(KeyDefaults.class)
                        .warn("Cannot save key defaults history", e);
            }
        }
    }

}
