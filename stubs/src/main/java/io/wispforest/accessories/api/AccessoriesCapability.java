// Stand-in for Accessories' AccessoriesCapability: a living entity's accessory containers by slot name.
package io.wispforest.accessories.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1309;

public class AccessoriesCapability {
    private static final Map<class_1309, AccessoriesCapability> ALL = Collections.synchronizedMap(new WeakHashMap<>());
    /** Slot types every entity gets, name to size, as the slot data loaded by the mod defines them. */
    private static final Map<String, Integer> SLOT_TYPES = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, AccessoriesContainer> containers = new LinkedHashMap<>();

    private AccessoriesCapability() {
        SLOT_TYPES.forEach((name, size) -> containers.put(name, new AccessoriesContainer(name, size)));
    }

    public static void defineSlotType(String name, int size) {
        SLOT_TYPES.put(name, size);
    }

    public static AccessoriesCapability get(class_1309 entity) {
        return entity == null ? null : ALL.computeIfAbsent(entity, e -> new AccessoriesCapability());
    }

    public Map<String, AccessoriesContainer> getContainers() {
        return containers;
    }
}
