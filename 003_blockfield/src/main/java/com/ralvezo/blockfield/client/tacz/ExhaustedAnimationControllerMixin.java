/*
 * Sets the shared static flag ExhaustedReloadAnimation.slowOwnGun for the length of each
 * AnimationController.updateByTrack call and clears it when the call returns. Code reached inside
 * that call can then tell whether the controller being updated belongs to the held gun of an
 * exhausted player. The flag is global and is not tied to a controller, so it depends on the HEAD
 * hook and the RETURN hook running in pairs around each call.
 */
package com.ralvezo.blockfield.client.tacz;

import com.alrex.parcool.api.Stamina;
import com.ralvezo.blockfield.client.ExhaustedReloadAnimation;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.client.animation.AnimationController;
import com.tacz.guns.client.resource.GunDisplayInstance;

import net.minecraft.class_310;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Scope the {@link ExhaustedReloadAnimation} flag to the local player's own gun: it is only set
 * while {@code AnimationController.updateByTrack} runs for the held gun's animation controller and
 * the player is exhausted.
 */
@Mixin(value = AnimationController.class, remap = false)
public abstract class ExhaustedAnimationControllerMixin {

    @Inject(method = "updateByTrack", at = @At("HEAD"))
    private void blockfield$markOwnGun(int track, boolean isSoundOnly, CallbackInfo ci) {
        class_746 player = class_310.method_1551().field_1724;
        // True only when all three hold: a player exists, ParCool stamina reports exhaustion, and
        // the method_6047 item's gun display has a state machine whose controller is this exact
        // instance (identity compare). A missing display or machine gives false.
        ExhaustedReloadAnimation.slowOwnGun = player != null
                && Stamina.get(player).isExhausted()
                && TimelessAPI.getGunDisplay(player.method_6047())
                        .map(GunDisplayInstance::getAnimationStateMachine)
                        .filter(machine -> machine.getAnimationController() == (Object) this)
                        .isPresent();
    }

    @Inject(method = "updateByTrack", at = @At("RETURN"))
    private void blockfield$clearOwnGun(int track, boolean isSoundOnly, CallbackInfo ci) {
        // The flag is reset on return so updates of other controllers never see a leftover true.
        ExhaustedReloadAnimation.slowOwnGun = false;
    }
}
