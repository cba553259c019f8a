/*
 * Provides a trapdoor-looking block with no open or closed state: its outline is always a 3px flap
 * at the back of the block, turned to the FACING inherited from HorizontalFacingBlock.
 */
package com.ralvezo.blockfield.common.block;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/** The Granite Locometal Trapdoor: a fixed open-leaf flap. */
public class GraniteTrapdoorBlock extends HorizontalFacingBlock {

    /** Open leaf flap, 3px deep. */
    private static final class_265 OPEN_LEAF = class_259.method_1081(0.0, 0.0, 13.0 / 16.0, 1.0, 1.0, 1.0);

    public GraniteTrapdoorBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    @SuppressWarnings("deprecation")
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // Only FACING changes the outline; there is no open property to check.
        return ShapeRotation.rotate(OPEN_LEAF, state.method_11654(FACING));
    }
}
