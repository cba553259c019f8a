/*
 * Gives a horizontally facing block a fixed single-box outline, turned to its facing by
 * ShapeRotation.
 */
package com.ralvezo.blockfield.common.block;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

public class SmallBufferBlock extends HorizontalFacingBlock {
    /**
     * The box reaches z = 1 when facing field_11043; a half turn for field_11035 maps its z span
     * 6/16–1 to 0–10/16.
     */
    private static final class_265 BODY = class_259
            .method_1081(
                    3.0 / 16, 4.0 / 16, 6.0 / 16,
                    13.0 / 16, 12.0 / 16, 1);

    public SmallBufferBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos,
            class_3726 context) {
        return ShapeRotation.rotate(BODY, state.method_11654(FACING));
    }
}
