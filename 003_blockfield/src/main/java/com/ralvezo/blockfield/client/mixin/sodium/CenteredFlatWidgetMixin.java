package com.ralvezo.blockfield.client.mixin.sodium;

import com.ralvezo.blockfield.client.gui.BfTheme;

import net.caffeinemc.mods.sodium.client.gui.widgets.CenteredFlatWidget;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/** Flat option cards swap the default focus ring colour for the palette's border colour. */
@Mixin(CenteredFlatWidget.class)
public abstract class CenteredFlatWidgetMixin {

    /** Focused card outline: dark warm brown 0xFF2A2116. */
    @ModifyConstant(method = "render", constant = @Constant(intValue = 0x8000FFEE))
    private int blockfield$focusBorder(int original) {
        // ModifyConstant swaps every 0x8000FFEE literal in render for this value. The original is
        // ignored, so the focus ring is always this fixed opaque colour.
        return BfTheme.BORDER;
    }
}
