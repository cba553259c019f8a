// Stand-in for TacZ's IrisCompat: whether an Iris shader pack is in use (asked of Iris's API when Iris is loaded).
package com.tacz.guns.compat.iris;

import net.fabricmc.loader.api.FabricLoader;

public final class IrisCompat {
    private IrisCompat() {}

    public static boolean isPackInUseQuick() {
        if (!FabricLoader.getInstance().isModLoaded("iris")) return false;
        try {
            Class<?> api = Class.forName("net.irisshaders.iris.api.v0.IrisApi");
            Object instance = api.getMethod("getInstance").invoke(null);
            return (Boolean) api.getMethod("isShaderPackInUse").invoke(instance);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }
}
