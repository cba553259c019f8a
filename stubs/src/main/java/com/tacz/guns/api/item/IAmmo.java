// Stand-in for TacZ's IAmmo: a loose ammo item whose custom data "AmmoId" names its ammo type.
package com.tacz.guns.api.item;

import com.tacz.guns.api.TimelessAPI;

import net.minecraft.class_1799;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public interface IAmmo {
    default String getAmmoId(class_1799 ammo) {
        return ammo.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461().method_10558("AmmoId");
    }

    /** True when this ammo is the ammo type of the gun in {@code gun}. */
    default boolean isAmmoOfGun(class_1799 gun, class_1799 ammo) {
        IGun iGun = IGun.getIGunOrNull(gun);
        return iGun != null && TimelessAPI.getCommonGunIndex(iGun.getGunId(gun))
                .map(index -> index.getGunData().getAmmoId().toString().equals(getAmmoId(ammo)))
                .orElse(false);
    }
}
