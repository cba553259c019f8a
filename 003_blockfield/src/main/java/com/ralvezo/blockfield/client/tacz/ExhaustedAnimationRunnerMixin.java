package com.ralvezo.blockfield.client.tacz;

import com.ralvezo.blockfield.client.ExhaustedReloadAnimation;
import com.tacz.guns.api.client.animation.ObjectAnimation;
import com.tacz.guns.api.client.animation.ObjectAnimationRunner;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * While {@link ExhaustedReloadAnimation#slowOwnGun} is set, a reload animation's runner advances
 * by two thirds of the time passed, so an exhausted player's gun reload takes one and a half
 * times as long.
 */
@Mixin(value = ObjectAnimationRunner.class, remap = false)
public abstract class ExhaustedAnimationRunnerMixin {

    @Shadow
    public abstract ObjectAnimation getAnimation();

    @ModifyVariable(method = "updateProgress", at = @At("HEAD"), argsOnly = true)
    private long blockfield$slowReload(long alphaProgress) {
        // The same rule as the pose: any animation name containing "reload" counts.
        if (!ExhaustedReloadAnimation.slowOwnGun || !getAnimation().name.contains("reload")) {
            return alphaProgress;
        }
        return alphaProgress * 2 / 3;
    }
}
