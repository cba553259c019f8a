// Stand-in for Sodium's ColorTheme: a theme colour with lighter and darker shades, and the presets given to mods.
package net.caffeinemc.mods.sodium.client.gui;

public final class ColorTheme {
    public static final ColorTheme[] PRESETS = {
            new ColorTheme(0xFFE06C75, 0xFFF2A7AD, 0xFF9E4A51),
            new ColorTheme(0xFF61AFEF, 0xFFA9D3F7, 0xFF3F78A6),
            new ColorTheme(0xFF98C379, 0xFFC9E2B6, 0xFF66854F),
            new ColorTheme(0xFFC678DD, 0xFFE2B5EE, 0xFF8A519B)
    };

    public final int theme;
    public final int themeLighter;
    public final int themeDarker;

    public ColorTheme(int theme, int themeLighter, int themeDarker) {
        this.theme = theme;
        this.themeLighter = themeLighter;
        this.themeDarker = themeDarker;
    }

    /** The preset a mod without its own theme gets. */
    public static ColorTheme forMod(String modId) {
        return PRESETS[Math.floorMod(modId.hashCode(), PRESETS.length)];
    }
}
