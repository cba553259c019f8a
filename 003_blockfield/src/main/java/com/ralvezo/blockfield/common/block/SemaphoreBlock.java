/*
 * Defines a horizontally facing block with a boolean flipped state whose outline is one pole box.
 * The box is picked by the flipped value, then turned to the block's facing by ShapeRotation.
 */
package com.ralvezo.blockfield.common.block;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class SemaphoreBlock extends HorizontalFacingBlock {
    public static final class_2746 FLIPPED = class_2746.method_11825("flipped");

    private static final class_265 POLE =
            class_259.method_1081(0.25, 0.0, 0.25, 0.5625, 0.9375, 0.875);
    private static final class_265 POLE_FLIPPED =
            class_259.method_1081(0.25, 0.0, 0.25, 0.4375, 0.9375, 0.875);

    public SemaphoreBlock(class_4970.class_2251 properties) {
        super(properties);
        // The default state is unflipped and faces field_11043, the one direction ShapeRotation
        // leaves untouched, so the default outline is exactly POLE.
        method_9590(method_9564().method_11657(FLIPPED, false)
                .method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(FLIPPED);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos,
            class_3726 context) {
        class_265 shape = state.method_11654(FLIPPED) ? POLE_FLIPPED : POLE;
        // For field_11034, POLE's x range 0.25–0.5625 becomes z 0.25–0.5625, and its z range
        // 0.25–0.875 becomes x 0.125–0.75.
        return ShapeRotation.rotate(shape, state.method_11654(FACING));
    }
}
