package com.ralvezo.blockfield.client.tacz;

import com.ralvezo.blockfield.client.core.ClientVestAmmo;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.client.animation.statemachine.GunAnimationStateContext;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Treat vest ammo as available in {@code hasAmmoToConsume} of {@link GunAnimationStateContext} when
 * the context belongs to the gun held by the local player while the camera is on that player.
 * Pairs with {@link AbstractGunItemMixin}.
 */
@Mixin(GunAnimationStateContext.class)
public abstract class GunAnimationStateContextMixin {

    @Shadow(remap = false)
    private class_1799 currentGunItem;

    @Shadow(remap = false)
    private IGun iGun;

    @Inject(method = "hasAmmoToConsume", at = @At("RETURN"), cancellable = true, remap = false)
    private void blockfield$includeVestAmmo(CallbackInfoReturnable<Boolean> cir) {
        // True results, missing gun data and dummy-ammo guns keep TacZ's answer.
        if (cir.getReturnValue() || iGun == null || currentGunItem == null || iGun.useDummyAmmo(currentGunItem)) {
            return;
        }
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        // Skip while the camera is on another entity, so a spectated view never gets the local
        // vest's ammo.
        if (player == null || mc.method_1560() != player) {
            return;
        }
        class_1799 main = player.method_6047();
        IGun held = IGun.getIGunOrNull(main);
        // Compared by gun id, so a context for any other gun type is never given vest ammo.
        if (held == null || !held.getGunId(main).equals(iGun.getGunId(currentGunItem))) {
            return;
        }
        // This only turns false into true; it never hides ammo TacZ already counted.
        if (ClientVestAmmo.hasAmmoFor(player, currentGunItem)) {
            cir.setReturnValue(true);
        }
    }
}
