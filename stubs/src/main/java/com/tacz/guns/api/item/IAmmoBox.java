// Stand-in for TacZ's IAmmoBox: an ammo box holding "AmmoCount" rounds of "AmmoId", or creative ("Creative", "AllTypeCreative").
package com.tacz.guns.api.item;

import com.tacz.guns.api.TimelessAPI;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public interface IAmmoBox {
    private static class_2487 tag(class_1799 box) {
        return box.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
    }

    default int getAmmoCount(class_1799 box) {
        return tag(box).method_10550("AmmoCount");
    }

    default boolean isCreative(class_1799 box) {
        return tag(box).method_10577("Creative");
    }

    default boolean isAllTypeCreative(class_1799 box) {
        return tag(box).method_10577("AllTypeCreative");
    }

    default boolean isAmmoBoxOfGun(class_1799 gun, class_1799 box) {
        if (isAllTypeCreative(box)) return IGun.getIGunOrNull(gun) != null;
        IGun iGun = IGun.getIGunOrNull(gun);
        return iGun != null && TimelessAPI.getCommonGunIndex(iGun.getGunId(gun))
                .map(index -> index.getGunData().getAmmoId().toString().equals(tag(box).method_10558("AmmoId")))
                .orElse(false);
    }
}
