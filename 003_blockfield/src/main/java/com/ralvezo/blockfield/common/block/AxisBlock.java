package com.ralvezo.blockfield.common.block;

import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_4970;

/** A block with an axis property, used for the dripstone locometal pillar and the colored wood. */
public class AxisBlock extends class_2248 {

    public static final class_2754<class_2350.class_2351> AXIS = class_2741.field_12496;

    /**
     * The state definition, which method_9515 builds during the super constructor, already holds
     * AXIS when this default is set.
     */
    public AxisBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(method_9564().method_11657(AXIS, class_2350.class_2351.field_11052));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(AXIS);
    }
}
