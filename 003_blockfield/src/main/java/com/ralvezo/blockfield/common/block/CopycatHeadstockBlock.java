package com.ralvezo.blockfield.common.block;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/** A headstock plate facing one horizontal direction, optionally upside down. */
public class CopycatHeadstockBlock extends HorizontalFacingBlock {

    /**
     * The plate's vertical flip. It adds to the FACING property that the parent provides.
     */
    public static final class_2746 UPSIDE_DOWN = class_2746.method_11825("upside_down");

    /** Plate 3px deep, from 4px above the bottom to the top. */
    private static final class_265 PLATE = class_259.method_1081(0.0, 4.0 / 16.0, 13.0 / 16.0, 1.0, 1.0, 1.0);
    /** The same plate turned upside down: from the bottom to 4px below the top. */
    private static final class_265 PLATE_UPSIDE_DOWN = class_259.method_1081(0.0, 0.0, 13.0 / 16.0, 1.0, 3.0 / 4.0, 1.0);

    public CopycatHeadstockBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(method_9564().method_11657(UPSIDE_DOWN, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Calling super keeps the parent's FACING on the state.
        super.method_9515(builder);
        builder.method_11667(UPSIDE_DOWN);
    }

    @Override
    @SuppressWarnings("deprecation")
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_265 shape = state.method_11654(UPSIDE_DOWN) ? PLATE_UPSIDE_DOWN : PLATE;
        // Both plates are defined for one reference facing and turned to the block's FACING by
        // ShapeRotation.
        return ShapeRotation.rotate(shape, state.method_11654(FACING));
    }
}
