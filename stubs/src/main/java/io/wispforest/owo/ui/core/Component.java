// Stand-in for owo-lib's UI Component: an element of a layer's component tree.
package io.wispforest.owo.ui.core;

public interface Component {
    /** The parent this component is a child of, or null. */
    ParentComponent parent();

    void setParent(ParentComponent parent);
}
