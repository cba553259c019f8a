/*
 * Keeps the recipe book out of the inventory screen. Before init, the player's recipe book setting
 * for the class_5421.field_25763 type is switched off. Every ImageButton that init constructs is
 * built with two flags cleared.
 */
package com.ralvezo.blockfield.client.mixin;

import net.minecraft.class_310;
import net.minecraft.class_344;
import net.minecraft.class_4185;
import net.minecraft.class_490;
import net.minecraft.class_5421;
import net.minecraft.class_746;
import net.minecraft.class_8666;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The recipe book stays closed in the inventory screen and its toggle button is hidden.
 */
@Mixin(class_490.class)
public abstract class InventoryScreenRecipesMixin {
    /**
     * HEAD, so the setting is already off when init lays out the screen. With no local player,
     * nothing is changed.
     */
    @Inject(method = "init", at = @At("HEAD"))
    private void blockfield$closeRecipes(CallbackInfo ci) {
        class_746 player = class_310.method_1551().field_1724;
        if (player != null) {
            player.method_3130().method_14884(class_5421.field_25763, false);
        }
    }

    /**
     * Redirecting the NEW instruction replaces every ImageButton construction inside init, not
     * only the recipe toggle.
     */
    @Redirect(method = "init", at = @At(value = "NEW", target = "net/minecraft/client/gui/components/ImageButton"))
    private class_344 blockfield$hideRecipeButton(int x, int y, int width, int height, class_8666 sprites,
                                                  class_4185.class_4241 onPress) {
        // The button is still built and returned, so init keeps a valid reference to it.
        class_344 button = new class_344(x, y, width, height, sprites, onPress);
        // Both flags are cleared on the returned button, which is how the toggle ends up hidden.
        button.field_22764 = false;
        button.field_22763 = false;
        return button;
    }
}
