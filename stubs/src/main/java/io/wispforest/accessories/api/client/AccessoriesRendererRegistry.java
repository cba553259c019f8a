// Stand-in for Accessories' AccessoriesRendererRegistry: the renderer made for each accessory item.
package io.wispforest.accessories.api.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.class_1792;

public final class AccessoriesRendererRegistry {
    private static final Map<class_1792, Supplier<AccessoryRenderer>> FACTORIES = new ConcurrentHashMap<>();
    private static final Map<class_1792, AccessoryRenderer> RENDERERS = new ConcurrentHashMap<>();

    private AccessoriesRendererRegistry() {}

    public static void registerRenderer(class_1792 item, Supplier<AccessoryRenderer> renderer) {
        FACTORIES.put(item, renderer);
        RENDERERS.remove(item);
    }

    /** The item's renderer, made once on first use; null when none is registered. */
    public static AccessoryRenderer getRender(class_1792 item) {
        Supplier<AccessoryRenderer> factory = FACTORIES.get(item);
        return factory == null ? null : RENDERERS.computeIfAbsent(item, i -> factory.get());
    }
}
