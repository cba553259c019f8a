package com.ralvezo.blockfield.client.mixin.sodium;

import com.ralvezo.blockfield.client.gui.BfTheme;

import net.caffeinemc.mods.sodium.client.gui.SodiumConfigBuilder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Replaces the colours Sodium's config builder uses for its theme with the mod's amber palette. */
@Mixin(SodiumConfigBuilder.class)
public abstract class SodiumThemeMixin {

    /** Base theme colour: amber 0xFFF5A524. */
    @ModifyConstant(method = "buildFullConfig", constant = @Constant(intValue = 0xFF94E4D3), remap = false)
    private int blockfield$themeBase(int original) {
        // remap is false because SodiumConfigBuilder is a mod class, and its member names are not
        // in the game's mappings.
        return BfTheme.AMBER;
    }

    /** Light theme shade: light orange 0xFFFFB84D. */
    @ModifyConstant(method = "buildFullConfig", constant = @Constant(intValue = 0xFFCCFDEE), remap = false)
    private int blockfield$themeLight(int original) {
        // The three theme shades are replaced independently. If Sodium changes any one literal,
        // only that shade stops being replaced.
        return BfTheme.AMBER_BRIGHT;
    }

    /** Dark theme shade: brown 0xFF8A571C. */
    @ModifyConstant(method = "buildFullConfig", constant = @Constant(intValue = 0xFF7A9E9E), remap = false)
    private int blockfield$themeDark(int original) {
        return BfTheme.AMBER_DIM;
    }
}
