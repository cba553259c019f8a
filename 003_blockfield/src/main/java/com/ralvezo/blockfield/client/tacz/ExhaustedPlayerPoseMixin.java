/*
 * Wraps each AnimationManager.playOnceAnimation call with the static slowPose flag. The flag is
 * set on entry when the animation name contains "reload" and the given player's ParCool stamina is
 * exhausted, and it is cleared on return. Because the ModifierLayer hook reads the flag, only
 * animations replaced during such a call are slowed.
 */
package com.ralvezo.blockfield.client.tacz;

import com.alrex.parcool.api.Stamina;
import com.ralvezo.blockfield.client.ExhaustedReloadAnimation;
import com.tacz.guns.client.resource.GunDisplayInstance;
import com.tacz.guns.compat.playeranimator.animation.AnimationManager;

import net.minecraft.class_2960;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Marks {@code AnimationManager.playOnceAnimation} calls that play a reload animation for an
 * exhausted player, so that {@link ExhaustedModifierLayerMixin} slows that animation down.
 */
@Mixin(value = AnimationManager.class, remap = false)
public abstract class ExhaustedPlayerPoseMixin {

    @Inject(method = "playOnceAnimation", at = @At("HEAD"))
    private static void blockfield$markExhaustedReload(class_742 clientPlayer, GunDisplayInstance gunDisplay, class_2960 animationId, String animationName, CallbackInfo ci) {
        // A plain, case-sensitive substring test, so any name that contains "reload" anywhere
        // counts.
        ExhaustedReloadAnimation.slowPose = animationName.contains("reload") && Stamina.get(clientPlayer).isExhausted();
    }

    @Inject(method = "playOnceAnimation", at = @At("RETURN"))
    private static void blockfield$clearExhaustedReload(class_742 clientPlayer, GunDisplayInstance gunDisplay, class_2960 animationId, String animationName, CallbackInfo ci) {
        // Cleared unconditionally so that animations replaced outside this call play at normal
        // speed.
        ExhaustedReloadAnimation.slowPose = false;
    }
}
