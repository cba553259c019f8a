// Stand-in for TacZ's AbstractGunItem: a gun item that may reload while its magazine is not full and ammo is at hand.
package com.tacz.guns.api.item.gun;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.util.AttachmentDataUtils;
import com.tacz.guns.util.InventoryAmmo;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public abstract class AbstractGunItem extends class_1792 implements IGun {
    protected AbstractGunItem(class_1792.class_1793 settings) {
        super(settings);
    }

    public boolean canReload(class_1309 shooter, class_1799 gunItem) {
        int currentAmmo = getCurrentAmmoCount(gunItem);
        int maxAmmo = TimelessAPI.getCommonGunIndex(getGunId(gunItem))
                .map(index -> AttachmentDataUtils.getAmmoCountWithAttachment(gunItem, index.getGunData()))
                .orElse(0);
        if (currentAmmo >= maxAmmo) return false;
        if (useDummyAmmo(gunItem)) return getDummyAmmoAmount(gunItem) > 0;
        return shooter instanceof class_1657 player && InventoryAmmo.count(gunItem, player.method_31548()) != 0;
    }
}
