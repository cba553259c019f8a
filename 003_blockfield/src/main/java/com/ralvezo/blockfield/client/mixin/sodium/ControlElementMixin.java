package com.ralvezo.blockfield.client.mixin.sodium;

import com.ralvezo.blockfield.client.gui.BfTheme;

import net.caffeinemc.mods.sodium.client.gui.options.control.ControlElement;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Option cards use the palette's dark panel colours. */
@Mixin(ControlElement.class)
public abstract class ControlElementMixin {

    /** Card resting background: dark panel 0xFF11100D. */
    @ModifyConstant(method = "render", constant = @Constant(intValue = 0x40000000))
    private int blockfield$cardBackground(int original) {
        // The original has alpha 0x40. This one is fully opaque, so the card no longer lets what
        // is behind it show through.
        return BfTheme.CARD;
    }

    /** Hovered card colour: lighter dark panel 0xFF18130D. */
    @ModifyConstant(method = "render", constant = @Constant(intValue = 0xE0000000))
    private int blockfield$cardHover(int original) {
        return BfTheme.POPOVER;
    }

    /** Option name text: cream 0xFFF3E7D0. */
    @ModifyConstant(method = "render", constant = @Constant(intValue = 0xFFFFFFFF))
    private int blockfield$text(int original) {
        // This matches every opaque-white literal in render, so any other use of 0xFFFFFFFF there
        // becomes cream as well.
        return BfTheme.TEXT;
    }
}
