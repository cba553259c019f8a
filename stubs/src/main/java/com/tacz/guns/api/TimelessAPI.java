// Stand-in for TacZ's TimelessAPI: lookup of the loaded gun indexes and client gun displays by gun id.
package com.tacz.guns.api;

import com.tacz.guns.api.item.IGun;
import com.tacz.guns.client.resource.GunDisplayInstance;
import com.tacz.guns.resource.index.CommonGunIndex;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

public final class TimelessAPI {
    private static final Map<class_2960, CommonGunIndex> GUN_INDEX = new ConcurrentHashMap<>();
    private static final Map<class_2960, GunDisplayInstance> GUN_DISPLAY = new ConcurrentHashMap<>();

    private TimelessAPI() {}

    /** What a gun pack load does for each gun. */
    public static void registerGun(class_2960 gunId, CommonGunIndex index, GunDisplayInstance display) {
        GUN_INDEX.put(gunId, index);
        if (display != null) GUN_DISPLAY.put(gunId, display);
    }

    public static Optional<CommonGunIndex> getCommonGunIndex(class_2960 gunId) {
        return Optional.ofNullable(gunId == null ? null : GUN_INDEX.get(gunId));
    }

    public static Optional<GunDisplayInstance> getGunDisplay(class_1799 stack) {
        IGun gun = IGun.getIGunOrNull(stack);
        return gun == null ? Optional.empty() : Optional.ofNullable(GUN_DISPLAY.get(gun.getGunId(stack)));
    }
}
