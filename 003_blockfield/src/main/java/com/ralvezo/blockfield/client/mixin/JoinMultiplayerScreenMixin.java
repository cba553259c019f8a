package com.ralvezo.blockfield.client.mixin;

import net.minecraft.class_310;
import net.minecraft.class_442;
import net.minecraft.class_500;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fallback only: should anything ever open the server list, send the player to the main menu
 * instead.
 */
@Mixin(class_500.class)
public abstract class JoinMultiplayerScreenMixin {
    @Inject(method = "init()V", at = @At("TAIL"))
    private void blockfield$noServerList(CallbackInfo ci) {
        class_310 minecraft = class_310.method_1551();
        if (minecraft != null) {
            // Deferred with execute, so the screen switch happens after init returns rather than
            // inside it.
            minecraft.execute(() -> minecraft.method_1507(new class_442()));
        }
    }
}
