package com.ralvezo.blockfield.common.block;

import net.minecraft.class_1750;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_4970;

/**
 * Base for the blocks that face one horizontal direction. Subclasses add their own properties
 * after calling super.method_9515, and turn their north-authored shapes to FACING.
 */
public abstract class HorizontalFacingBlock extends class_2248 {

    public static final class_2754<class_2350> FACING = class_2741.field_12481;

    protected HorizontalFacingBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(method_9564().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    /**
     * A placed block faces the player who places it, the opposite of the player's horizontal
     * facing. Other properties keep their defaults.
     */
    @Override
    public class_2680 method_9605(class_1750 context) {
        return method_9564().method_11657(FACING, context.method_8042().method_10153());
    }
}
