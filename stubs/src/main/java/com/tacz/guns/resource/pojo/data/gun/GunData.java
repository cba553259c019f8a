// Stand-in for TacZ's GunData: a gun's ammo type, magazine size (with extended magazine levels) and weight.
package com.tacz.guns.resource.pojo.data.gun;

import net.minecraft.class_2960;

public class GunData {
    private final class_2960 ammoId;
    private final int ammoAmount;
    private final int[] extendedMagAmmoAmount;
    private final float weight;

    public GunData(class_2960 ammoId, int ammoAmount, int[] extendedMagAmmoAmount, float weight) {
        this.ammoId = ammoId;
        this.ammoAmount = ammoAmount;
        this.extendedMagAmmoAmount = extendedMagAmmoAmount;
        this.weight = weight;
    }

    public class_2960 getAmmoId() { return ammoId; }
    public int getAmmoAmount() { return ammoAmount; }
    public int[] getExtendedMagAmmoAmount() { return extendedMagAmmoAmount; }
    public float getWeight() { return weight; }
}
