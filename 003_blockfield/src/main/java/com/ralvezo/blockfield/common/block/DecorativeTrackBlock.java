/*
 * Defines a decorative track block whose state holds only a TrackShape, defaulting to Z_ORTHO. Its
 * outline is a flat 2px slab over the whole block area, and its collision shape is empty, so
 * entities pass through it.
 */
package com.ralvezo.blockfield.common.block;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/** A purely decorative track with a thin outline and no collision. */
public class DecorativeTrackBlock extends class_2248 {

    public static final class_2754<TrackShape> SHAPE = class_2754.method_11850("shape", TrackShape.class);

    private static final class_265 OUTLINE = class_259.method_1081(0, 0, 0, 1, 2.0 / 16.0, 1);

    public DecorativeTrackBlock(class_4970.class_2251 properties) {
        super(properties);
        // Z_ORTHO is the default value of SHAPE for this block.
        method_9590(field_10647.method_11664().method_11657(SHAPE, TrackShape.Z_ORTHO));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // SHAPE is the only property, so all states of this block differ only in their track
        // shape.
        builder.method_11667(SHAPE);
    }

    @Override
    @SuppressWarnings("deprecation")
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // Same outline for every shape value: 2/16 high, full width and depth, not rotated.
        return OUTLINE;
    }

    @Override
    @SuppressWarnings("deprecation")
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // No collision
        return class_259.method_1073();
    }

}
