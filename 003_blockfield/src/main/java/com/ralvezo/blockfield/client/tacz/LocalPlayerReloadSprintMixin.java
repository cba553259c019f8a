/*
 * Keeps the class_746 player from sprinting while TacZ reports a reload in progress. During a
 * reload, canStartSprinting answers false, and at the end of each aiStep any sprint that is
 * already active is switched off. Both paths use the same test, which reads the synced reload
 * state from the player's IGunOperator.
 */
package com.ralvezo.blockfield.client.tacz;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.tacz.guns.api.entity.IGunOperator;

import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_746.class)
public abstract class LocalPlayerReloadSprintMixin {

    @ModifyReturnValue(method = "canStartSprinting", at = @At("RETURN"))
    private boolean blockfield$noSprintStartWhileReloading(boolean original) {
        // The result is ANDed with the original, so a reload can only forbid sprinting and never
        // allows it.
        return original && !blockfield$reloading();
    }

    /**
     * Drop sprint that was started by any other path while a reload is running.
     */
    @Inject(method = "aiStep", at = @At("TAIL"))
    private void blockfield$stopSprintWhileReloading(CallbackInfo ci) {
        class_746 self = (class_746) (Object) this;
        if (self.method_5624() && blockfield$reloading()) {
            self.method_5728(false);
        }
    }

    @Unique
    private boolean blockfield$reloading() {
        return IGunOperator.fromLivingEntity((class_746) (Object) this).getSynReloadState().getStateType().isReloading();
    }
}
