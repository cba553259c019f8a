package com.ralvezo.blockfield.common.block;

import net.minecraft.class_1750;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_4970;

/** A full block facing any of the six directions, used for the smokeboxes and the diesel smokestack. */
public class FacingBlock extends class_2248 {

    public static final class_2754<class_2350> FACING = class_2741.field_12525;

    public FacingBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(method_9564().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    /**
     * Faces out of the clicked side, so a smokestack placed on top of a block points up.
     */
    @Override
    public class_2680 method_9605(class_1750 context) {
        return method_9564().method_11657(FACING, context.method_8038());
    }
}
