package com.ralvezo.blockfield.client.mixin.sodium;

import com.ralvezo.blockfield.client.gui.BfTheme;

import net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** The page-tab strip background gradient uses the palette's panel colours. */
@Mixin(PageListWidget.class)
public abstract class PageListWidgetMixin {

    /** Gradient start: dark panel 0xFF11100D. */
    @ModifyConstant(method = "renderBackgroundGradient", constant = @Constant(intValue = 0x40000000))
    private static int blockfield$gradientStart(int original) {
        // The handler is static because the target method is static, and Mixin requires the two to
        // match.
        return BfTheme.CARD;
    }

    /** Gradient end: darker panel 0xFF070604. */
    @ModifyConstant(method = "renderBackgroundGradient", constant = @Constant(intValue = 0x90000000))
    private static int blockfield$gradientEnd(int original) {
        // The gradient runs from the dark panel colour to a darker one, both opaque.
        return BfTheme.BG;
    }
}
