package com.ralvezo.blockfield.client.sodium;

import java.util.Arrays;

import net.caffeinemc.mods.sodium.client.gui.ColorTheme;

/**
 * Replaces every preset of Sodium's colour themes with a single amber theme.
 */
public final class SodiumTheme {

    private SodiumTheme() {
    }

    public static void apply() {
        int accent = 0xFFF5A524;
        int background = 0xFFFFB84D;
        int foreground = 0xFF8A571C;

        ColorTheme amber = new ColorTheme(accent, background, foreground);
        // Every preset slot holds the same instance, so whichever theme is picked shows amber.
        Arrays.fill(ColorTheme.PRESETS, amber);
    }
}
