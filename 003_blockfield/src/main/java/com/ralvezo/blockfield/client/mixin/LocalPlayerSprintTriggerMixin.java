package com.ralvezo.blockfield.client.mixin;

import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Sprinting has no double-tap trigger: the sprint trigger timer is reset at the start of
 * every aiStep, so double-tapping forward never starts a sprint.
 */
@Mixin(class_746.class)
public abstract class LocalPlayerSprintTriggerMixin {
    @Shadow
    protected int field_3935;

    /**
     * At HEAD, so field_3935 is zero every tick before the rest of aiStep runs.
     */
    @Inject(method = "aiStep", at = @At("HEAD"))
    private void blockfield$noDoubleTapSprint(CallbackInfo ci) {
        this.field_3935 = 0;
    }
}
