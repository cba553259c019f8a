// Stand-in for Accessories' ExpandedSimpleContainer: the stacks equipped in one slot type.
package io.wispforest.accessories.impl;

import net.minecraft.class_1277;

public class ExpandedSimpleContainer extends class_1277 {
    public ExpandedSimpleContainer(int size) {
        super(size);
    }
}
