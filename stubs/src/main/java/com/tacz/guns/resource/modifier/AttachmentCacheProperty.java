// Stand-in for TacZ's AttachmentCacheProperty: per-shooter values computed for the held gun (weight, ...).
package com.tacz.guns.resource.modifier;

import com.tacz.guns.resource.modifier.custom.WeightModifier;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import java.util.HashMap;
import java.util.Map;

public class AttachmentCacheProperty {
    private final Map<String, Object> cache = new HashMap<>();

    public void eval(GunData gunData) {
        cache.clear();
        cache.put(WeightModifier.ID, gunData.getWeight());
    }

    public Object getCache(String type) {
        return cache.get(type);
    }
}
