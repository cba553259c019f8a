// Stand-in for owo-lib's FlowLayout: a parent component keeping its children in order.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.ParentComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlowLayout implements ParentComponent {
    private final List<Component> children = new ArrayList<>();

    @Override
    public List<Component> children() {
        return Collections.unmodifiableList(children);
    }

    @Override
    public FlowLayout child(Component child) {
        // Only stores the child, unlike owo-lib, which also updates the layout.
        children.add(child);
        return this;
    }

    @Override
    public FlowLayout removeChild(Component child) {
        children.remove(child);
        return this;
    }
}
