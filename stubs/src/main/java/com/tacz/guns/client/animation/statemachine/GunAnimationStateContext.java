// Stand-in for TacZ's GunAnimationStateContext: what a gun's animation state machine asks about the gun and its ammo.
package com.tacz.guns.client.animation.statemachine;

import com.tacz.guns.api.item.IGun;
import com.tacz.guns.util.InventoryAmmo;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class GunAnimationStateContext {
    private class_1799 currentGunItem;
    private IGun iGun;

    public void setCurrentGunItem(class_1799 gunItem) {
        this.currentGunItem = gunItem;
        this.iGun = IGun.getIGunOrNull(gunItem);
    }

    /** Whether a reload would find ammo: dummy ammo, or matching ammo in the local player's inventory. */
    public boolean hasAmmoToConsume() {
        if (iGun == null || currentGunItem == null) return false;
        if (iGun.useDummyAmmo(currentGunItem)) return iGun.getDummyAmmoAmount(currentGunItem) > 0;
        class_746 player = class_310.method_1551().field_1724;
        return player != null && InventoryAmmo.count(currentGunItem, player.method_31548()) != 0;
    }
}
