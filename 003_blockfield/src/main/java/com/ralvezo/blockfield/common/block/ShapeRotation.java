package com.ralvezo.blockfield.common.block;

import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_259;
import net.minecraft.class_265;

/**
 * Rotates a block shape authored facing NORTH to the given horizontal facing, box by box.
 */
final class ShapeRotation {
    private ShapeRotation() {
    }

    /**
     * Rotates {@code shape} about the vertical axis to match {@code facing}. NORTH returns the
     * shape untouched.
     */
    static class_265 rotate(class_265 shape, class_2350 facing) {
        // North returns the same instance without rebuilding any boxes.
        if (facing == class_2350.field_11043) {
            return shape;
        }
        class_265 result = null;
        for (class_238 box : shape.method_1090()) {
            double x1 = box.field_1323;
            double x2 = box.field_1320;
            double y1 = box.field_1322;
            double y2 = box.field_1325;
            double z1 = box.field_1321;
            double z2 = box.field_1324;

            class_265 part;
            // East maps (x, z) to (1 - z, x); the pole's x 0.25..0.5625, z 0.25..0.875 becomes x
            // 0.125..0.75, z 0.25..0.5625.
            if (facing == class_2350.field_11034) { // EAST: north side turns to +x
                part = class_259.method_1081(1 - z2, y1, x1, 1 - z1, y2, x2);
            } else if (facing == class_2350.field_11035) { // SOUTH: half turn
                part = class_259.method_1081(1 - x2, y1, 1 - z2, 1 - x1, y2, 1 - z1);
            } else { // WEST: north side turns to -x
                part = class_259.method_1081(z1, y1, 1 - x2, z2, y2, 1 - x1);
            }
            // Rotated boxes are merged one at a time.
            result = result == null ? part : class_259.method_1084(result, part);
        }
        // a shape without boxes is returned unchanged
        return result == null ? shape : result.method_1097();
    }
}
