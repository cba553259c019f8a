package com.ralvezo.blockfield.common.block;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * The Link-and-Pin Coupler device block, facing one horizontal direction. {@link #STYLE} picks
 * one of the {@link CouplerStyle}s, which decides the outline shape.
 */
public class LinkAndPinBlock extends HorizontalFacingBlock {

    public static final class_2754<CouplerStyle> STYLE =
            class_2754.method_11850("style", CouplerStyle.class);

    /** Outline for the link style, also used for the linkless style. */
    private static final class_265 LINK = class_259.method_1081(3.0 / 16.0, 5.0 / 16.0, 3.0 / 16.0, 10.0 / 16.0, 9.0 / 16.0, 15.0 / 16.0);

    /** A slightly wider knuckle outline. */
    private static final class_265 KNUCKLE = class_259.method_1081(3.0 / 16.0, 5.0 / 16.0, 3.0 / 16.0,
            10.5 / 16.0, 9.0 / 16.0, 15.0 / 16.0);

    /** Outline for the screwlink style. */
    private static final class_265 SCREWLINK = class_259.method_1081(4.0 / 16.0, 0.0 / 16.0, 8.0 / 16.0,
            9.5 / 16.0, 9.0 / 16.0, 16.0 / 16.0);

    public LinkAndPinBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(method_9564()
                .method_11657(STYLE, CouplerStyle.LINK)
                .method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(STYLE);
    }

    @Override
    @SuppressWarnings("deprecation")
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // This switch expression has no default, so a new CouplerStyle constant needs a case here
        // or the code will not compile.
        class_265 shape = switch (state.method_11654(STYLE)) {
            case KNUCKLE, KNUCKLE_SPLIT -> KNUCKLE;
            case LINKLESS -> LINK;
            case SCREWLINK -> SCREWLINK;
            case LINK -> LINK;
        };
        return ShapeRotation.rotate(shape, state.method_11654(FACING));
    }
}
