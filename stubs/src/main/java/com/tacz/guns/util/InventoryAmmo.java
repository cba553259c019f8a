// Stand-in helper of TacZ: counts the ammo for a gun in an inventory (-1 when a creative box is there).
package com.tacz.guns.util;

import com.tacz.guns.api.item.IAmmo;
import com.tacz.guns.api.item.IAmmoBox;

import net.minecraft.class_1661;
import net.minecraft.class_1799;

public final class InventoryAmmo {
    private InventoryAmmo() {}

    public static int count(class_1799 gun, class_1661 inventory) {
        int total = 0;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7909() instanceof IAmmo ammo && ammo.isAmmoOfGun(gun, stack)) {
                total += stack.method_7947();
            } else if (stack.method_7909() instanceof IAmmoBox box && box.isAmmoBoxOfGun(gun, stack)) {
                if (box.isCreative(stack) || box.isAllTypeCreative(stack)) return -1;
                total += box.getAmmoCount(stack);
            }
        }
        return total;
    }
}
