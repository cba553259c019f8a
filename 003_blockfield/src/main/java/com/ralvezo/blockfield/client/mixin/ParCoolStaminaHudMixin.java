package com.ralvezo.blockfield.client.mixin;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Keeps ParCool's stamina bar from fading out; it is not drawn while the checked key mapping
 * is held. ParCool is optional, hence the pseudo-mixin - the require=0 injection simply
 * skips if the class is absent.
 */
@Pseudo
@Mixin(targets = "com.alrex.parcool.client.hud.impl.LightStaminaHUD", remap = false)
public abstract class ParCoolStaminaHudMixin {
    @Shadow
    private long lastStaminaChangedTick;

    @Inject(method = "render", at = @At("HEAD"), cancellable = true, require = 0)
    private void blockfield$alwaysShow(CallbackInfo ci) {
        class_310 mc = class_310.method_1551();
        // While field_1907 is held, the whole render is skipped, not only the fade.
        if (mc.field_1690.field_1907.method_1434()) {
            ci.cancel();
            return;
        }
        // Keep the fade timer fresh so ParCool's condition can never expire.
        if (mc.field_1687 != null) {
            // With no level loaded the timer is not refreshed and keeps its last value.
            this.lastStaminaChangedTick = mc.field_1687.method_8510();
        }
    }
}
