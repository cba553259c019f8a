package com.ralvezo.blockfield.client.sodium;

import com.ralvezo.blockfield.client.gui.BfTheme;

import java.util.Arrays;

import net.caffeinemc.mods.sodium.client.gui.ColorTheme;

/**
 * Replaces every preset of Sodium's colour themes with a single amber theme.
 */
public final class SodiumTheme {

    private SodiumTheme() {
    }

    public static void apply() {
        int theme = BfTheme.AMBER;
        int lighter = BfTheme.AMBER_BRIGHT;
        int darker = BfTheme.AMBER_DIM;

        ColorTheme amber = new ColorTheme(theme, lighter, darker);
        // Every preset slot holds the same instance, so whichever theme is picked shows amber.
        Arrays.fill(ColorTheme.PRESETS, amber);
    }
}
