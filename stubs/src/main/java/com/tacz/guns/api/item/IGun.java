// Stand-in for TacZ's IGun: gun state kept in the stack's custom data (GunId, GunCurrentAmmoCount, DummyAmmo).
package com.tacz.guns.api.item;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public interface IGun {
    static IGun getIGunOrNull(class_1799 stack) {
        return stack != null && stack.method_7909() instanceof IGun gun ? gun : null;
    }

    private static class_2487 tag(class_1799 stack) {
        return stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
    }

    default class_2960 getGunId(class_1799 gun) {
        class_2960 id = class_2960.method_12829(tag(gun).method_10558("GunId"));
        return id == null ? class_2960.method_60655("tacz", "empty") : id;
    }

    default int getCurrentAmmoCount(class_1799 gun) {
        return tag(gun).method_10550("GunCurrentAmmoCount");
    }

    default boolean useDummyAmmo(class_1799 gun) {
        return tag(gun).method_10573("DummyAmmo", 99);
    }

    default int getDummyAmmoAmount(class_1799 gun) {
        return tag(gun).method_10550("DummyAmmo");
    }
}
