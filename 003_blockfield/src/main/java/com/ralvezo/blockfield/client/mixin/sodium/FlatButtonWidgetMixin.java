package com.ralvezo.blockfield.client.mixin.sodium;

import com.ralvezo.blockfield.client.gui.BfTheme;

import net.caffeinemc.mods.sodium.client.gui.widgets.FlatButtonWidget;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Flat tab/page buttons move to the mod's palette. */
@Mixin(FlatButtonWidget.class)
public abstract class FlatButtonWidgetMixin {

    /** Focus ring: dark warm brown 0xFF2A2116. */
    @ModifyConstant(method = "render", constant = @Constant(intValue = 0x8000FFEE))
    private int blockfield$buttonBorder(int original) {
        // This matches CenteredFlatWidgetMixin's focus colour, so cards and buttons share one ring
        // colour.
        return BfTheme.BORDER;
    }

    /** Selected-page underline: amber 0xFFF5A524. */
    @ModifyConstant(method = "render", constant = @Constant(intValue = 0xFF94E4D3))
    private int blockfield$selectedLine(int original) {
        // Sodium uses the same 0xFF94E4D3 literal as its theme base, and SodiumThemeMixin also
        // maps it to amber. Keep the two in step.
        return BfTheme.AMBER;
    }

    /** Button resting background: dark panel 0xFF11100D. */
    @ModifyConstant(method = "<clinit>", constant = @Constant(intValue = 0x90000000))
    private static int blockfield$buttonBackground(int original) {
        // Targeting <clinit> changes the static initialiser, so these handlers must be static and
        // run only once, at class load.
        return BfTheme.CARD;
    }

    /** Button hover background: lighter dark panel 0xFF18130D. */
    @ModifyConstant(method = "<clinit>", constant = @Constant(intValue = 0xE0000000))
    private static int blockfield$buttonHover(int original) {
        return BfTheme.POPOVER;
    }

    /** Disabled page labels: muted tan 0xFF8E7A5E. */
    @ModifyConstant(method = "<clinit>", constant = @Constant(intValue = 0xFFAAAAAA))
    private static int blockfield$disabledText(int original) {
        return BfTheme.MUTED;
    }
}
