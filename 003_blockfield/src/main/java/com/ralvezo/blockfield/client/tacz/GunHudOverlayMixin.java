package com.ralvezo.blockfield.client.tacz;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.ralvezo.blockfield.client.core.ClientVestAmmo;
import com.tacz.guns.client.gui.overlay.GunHudOverlay;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * TacZ's HUD ammo counter caches the inventory ammo count in {@code cacheInventoryAmmoCount}
 * ({@code GunHudOverlay#handleInventoryAmmo}). Fold the ammo in the vest ({@link ClientVestAmmo})
 * into that cache after TacZ has counted the inventory.
 */
@Mixin(GunHudOverlay.class)
public abstract class GunHudOverlayMixin {

    @Shadow(remap = false)
    private static int cacheInventoryAmmoCount;

    /**
     * Replace the text built by the {@code String.format} call in {@code render} with the display
     * name of the held item.
     */
    @ModifyExpressionValue(method = "render", remap = false,
            at = @At(value = "INVOKE", target = "Ljava/lang/String;format(Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/String;"))
    private String blockfield$gunName(String versionInfo) {
        class_746 player = class_310.method_1551().field_1724;
        // The held item's display name replaces the formatted text; with no player the original
        // text stays.
        return player == null ? versionInfo : player.method_6047().method_7964().getString();
    }

    /**
     * TAIL runs after TacZ has filled the cache, so the vest count is added on top of the
     * inventory count.
     */
    @Inject(method = "handleInventoryAmmo", at = @At("TAIL"), remap = false)
    private static void blockfield$addVestAmmo(class_1799 stack, class_1661 inventory, CallbackInfo ci) {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) {
            return;
        }
        // The vest is counted against the same stack TacZ just counted the inventory for.
        int vestAmmo = ClientVestAmmo.countAmmoFor(player, stack);
        if (vestAmmo < 0) {
            // A negative vest count shows the 9999 cap.
            cacheInventoryAmmoCount = 9999;
        } else {
            // Capped at 9999: for example, 9990 in the inventory plus 20 in the vest shows 9999.
            cacheInventoryAmmoCount = Math.min(9999, cacheInventoryAmmoCount + vestAmmo);
        }
    }
}
