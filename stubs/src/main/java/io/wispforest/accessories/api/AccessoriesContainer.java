// Stand-in for Accessories' AccessoriesContainer: one slot type of an entity and its equipped stacks.
package io.wispforest.accessories.api;

import io.wispforest.accessories.impl.ExpandedSimpleContainer;

public class AccessoriesContainer {
    private final String slotName;
    private final ExpandedSimpleContainer accessories;

    public AccessoriesContainer(String slotName, int size) {
        this.slotName = slotName;
        this.accessories = new ExpandedSimpleContainer(size);
    }

    public ExpandedSimpleContainer getAccessories() { return accessories; }
}
