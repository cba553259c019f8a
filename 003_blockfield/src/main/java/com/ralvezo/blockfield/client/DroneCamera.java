/*
 * Chooses which entity pingSource returns. This is normally the current camera entity. While the
 * local player holds the MONITOR item with its Using and Linked flags set, it is instead the
 * loaded entity whose method_5845 string equals the stack's LinkedDrone tag.
 */
package com.ralvezo.blockfield.client;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class DroneCamera {
    private static final class_2960 MONITOR = class_2960.method_60655("superbwarfare", "monitor");

    private DroneCamera() {}

    public static class_1297 pingSource(class_310 mc) {
        class_1297 camera = mc.method_1560();
        // The held item is checked only while the camera is the local player itself; any other
        // camera entity is returned unchanged.
        if (camera != mc.field_1724 || mc.field_1724 == null || mc.field_1687 == null) {
            return camera;
        }
        class_1799 stack = mc.field_1724.method_6047();
        if (!MONITOR.equals(class_7923.field_41178.method_10221(stack.method_7909()))) return camera;
        class_9279 data = stack.method_57824(class_9334.field_49628);
        if (data == null) return camera;
        class_2487 tag = data.method_57461();
        // Both flags must be set, and LinkedDrone must be non-empty, before any entity search
        // starts.
        if (!tag.method_10577("Using") || !tag.method_10577("Linked")) return camera;
        String linked = tag.method_10558("LinkedDrone");
        if (linked.isEmpty()) return camera;
        // A linear scan over the world's entities; when none matches, the camera is returned.
        for (class_1297 entity : mc.field_1687.method_18112()) {
            if (linked.equals(entity.method_5845())) return entity;
        }
        return camera;
    }
}
