/*
 * Routes the client's attack, continued-attack and use inputs through GrenadeThrowInput. A fresh
 * left click asks for an overhand throw and a right click asks for an underhand one. Whenever
 * GrenadeThrowInput accepts, the vanilla handling of that input is cancelled.
 */
package com.ralvezo.blockfield.client.mixin;

import com.ralvezo.blockfield.client.grenade.GrenadeThrowInput;
import com.ralvezo.blockfield.common.grenade.GrenadeThrowMode;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_310.class)
public abstract class GrenadeInputMixin {
    @Shadow
    private int field_1752;

    /**
     * When start accepts the throw, returning false ends startAttack at its head, before any
     * vanilla attack logic runs.
     */
    @Inject(method = "startAttack", at = @At("HEAD"), cancellable = true)
    private void blockfield$grenadeAttack(CallbackInfoReturnable<Boolean> cir) {
        if (GrenadeThrowInput.start((class_310) (Object) this, GrenadeThrowMode.OVERHAND)) {
            cir.setReturnValue(false);
        }
    }

    /**
     * The held left-click path is skipped whenever holdingSupported returns true. Otherwise
     * vanilla continues as usual.
     */
    @Inject(method = "continueAttack", at = @At("HEAD"), cancellable = true)
    private void blockfield$grenadeContinueAttack(boolean leftClick, CallbackInfo ci) {
        if (GrenadeThrowInput.holdingSupported((class_310) (Object) this)) {
            ci.cancel();
        }
    }

    @Inject(method = "startUseItem", at = @At("HEAD"), cancellable = true)
    private void blockfield$grenadeUse(CallbackInfo ci) {
        if (GrenadeThrowInput.start((class_310) (Object) this, GrenadeThrowMode.UNDERHAND)) {
            // ThrowableUseMixin sets the same shadowed field to 4 when it takes over startUseItem,
            // so both paths leave it in the same state.
            field_1752 = 4;
            ci.cancel();
        }
    }
}
