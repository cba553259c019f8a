package com.ralvezo.blockfield.client.tacz;

import com.ralvezo.blockfield.client.ExhaustedReloadAnimation;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.api.layered.modifier.SpeedModifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * While {@link ExhaustedReloadAnimation#slowPose} is set, wraps the animation passed to
 * {@code replaceAnimationWithFade} in a {@link SpeedModifier} so it plays at two thirds speed.
 */
@Mixin(value = ModifierLayer.class, remap = false)
public abstract class ExhaustedModifierLayerMixin {

    @ModifyVariable(method = "replaceAnimationWithFade(Ldev/kosmx/playerAnim/api/layered/modifier/AbstractFadeModifier;Ldev/kosmx/playerAnim/api/layered/IAnimation;)V", at = @At("HEAD"), argsOnly = true)
    private IAnimation blockfield$slowPose(IAnimation animation) {
        // Null passes through untouched rather than being wrapped.
        if (!ExhaustedReloadAnimation.slowPose || animation == null) {
            return animation;
        }
        // A speed of 0.6666667 plays at two thirds speed, so a 30-tick pose takes 45 ticks.
        return new ModifierLayer<>(animation, new SpeedModifier(0.6666667F));
    }
}
