// Stand-in for Minecraft's class_1921 (render layer): a named layer, optionally bound to a texture.
package net.minecraft;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Only a name and an optional texture, with none of the shader or drawing state of Minecraft's
 * layers.
 */
public class class_1921 {
    private static final class_1921 CUTOUT = new class_1921("cutout", null);
    private static final class_1921 TRANSLUCENT = new class_1921("translucent", null);
    private static final class_1921 GUI = new class_1921("gui", null);
    private static final Map<class_2960, class_1921> ARMOR_CUTOUT_NO_CULL = new ConcurrentHashMap<>();

    private final String name;
    private final class_2960 texture;

    protected class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    public static class_1921 method_23581() {
        return CUTOUT;
    }

    public static class_1921 method_23583() {
        return TRANSLUCENT;
    }

    public static class_1921 method_51784() {
        return GUI;
    }

    public static class_1921 method_25448(class_2960 texture) {
        return ARMOR_CUTOUT_NO_CULL.computeIfAbsent(Objects.requireNonNull(texture),
                t -> new class_1921("armor_cutout_no_cull", t));
    }

    public class_2960 getTexture() {
        return texture;
    }

    @Override
    public String toString() {
        return texture == null ? name : name + "[" + texture + "]";
    }
}
