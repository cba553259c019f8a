/*
 * Runs at the start of LocalPlayerAim.aim. When aiming is switched on, it goes through every
 * updating track of the held gun's animation controller and removes each track whose running
 * animation name begins with "inspect". Nothing happens when aiming is switched off, when the held
 * item has no gun display, or when the display has no state machine. The removal happens before
 * aim's own body runs.
 */
package com.ralvezo.blockfield.client.tacz;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.client.animation.AnimationController;
import com.tacz.guns.api.client.animation.ObjectAnimationRunner;
import com.tacz.guns.api.client.animation.statemachine.LuaAnimationStateMachine;
import com.tacz.guns.client.animation.statemachine.GunAnimationStateContext;

import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Removes the held gun's running inspect animations when aiming starts.
 */
@Mixin(targets = "com.tacz.guns.client.gameplay.LocalPlayerAim", remap = false)
public abstract class LocalPlayerAimInspectMixin {

    /**
     * The player this aim handler belongs to; its method_6047 item selects which gun display is
     * inspected.
     */
    @Shadow
    @Final
    private class_746 player;

    @Inject(method = "aim", at = @At("HEAD"), remap = false)
    private void blockfield$aimStopsInspect(boolean isAim, CallbackInfo ci) {
        if (!isAim) {
            return;
        }
        TimelessAPI.getGunDisplay(player.method_6047()).ifPresent(display -> {
            LuaAnimationStateMachine<GunAnimationStateContext> sm = display.getAnimationStateMachine();
            if (sm == null) {
                return;
            }
            AnimationController ac = sm.getAnimationController();
            for (int track : ac.getUpdatingTrackArray()) {
                ObjectAnimationRunner runner = ac.getAnimation(track);
                // Tracks with no runner are skipped. Other animations, such as a reload, keep
                // running because only names starting with "inspect" match.
                if (runner != null && runner.getAnimation().name.startsWith("inspect")) {
                    ac.removeAnimation(track);
                }
            }
        });
    }
}
