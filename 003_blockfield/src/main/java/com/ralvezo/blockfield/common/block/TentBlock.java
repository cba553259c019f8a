package com.ralvezo.blockfield.common.block;

import net.minecraft.class_4970;

/** The green tent: a cutout model that faces the player who places it. */
public class TentBlock extends HorizontalFacingBlock {

    public TentBlock(class_4970.class_2251 properties) {
        super(properties);
    }
}
