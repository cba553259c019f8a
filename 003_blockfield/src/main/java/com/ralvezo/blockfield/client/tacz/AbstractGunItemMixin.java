/*
 * Lets canReload of AbstractGunItem succeed from vest ammo once TacZ's own check has finished. A
 * false result becomes true only when the shooter is a class_746, the gun's magazine is below its
 * attachment-adjusted capacity, and ClientVestAmmo reports ammo for the gun. A true result is
 * never changed.
 */
package com.ralvezo.blockfield.client.tacz;

import com.ralvezo.blockfield.client.core.ClientVestAmmo;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.gun.AbstractGunItem;
import com.tacz.guns.util.AttachmentDataUtils;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Pairs with {@link GunAnimationStateContextMixin}: also allow reloading from vest mags. */
@Mixin(AbstractGunItem.class)
public abstract class AbstractGunItemMixin {

    @Inject(method = "canReload", at = @At("RETURN"), cancellable = true, remap = false)
    private void blockfield$canReloadFromVest(class_1309 shooter, class_1799 gunItem, CallbackInfoReturnable<Boolean> cir) {
        if (cir.getReturnValue()) {
            return;
        }
        if (!(shooter instanceof class_746 localPlayer)) {
            return;
        }
        AbstractGunItem gun = (AbstractGunItem) (Object) this;
        int currentAmmo = gun.getCurrentAmmoCount(gunItem);
        // With no common gun index for the gun id, capacity falls back to 0, so any non-negative
        // ammo count returns early and the reload stays refused; a full magazine, such as 30 of
        // 30, also returns early.
        int maxAmmo = TimelessAPI.getCommonGunIndex(gun.getGunId(gunItem))
                .map(index -> AttachmentDataUtils.getAmmoCountWithAttachment(gunItem, index.getGunData()))
                .orElse(0);
        if (currentAmmo >= maxAmmo) {
            return;
        }
        if (ClientVestAmmo.hasAmmoFor(localPlayer, gunItem)) {
            cir.setReturnValue(true);
        }
    }
}
