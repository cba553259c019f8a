// Stand-in for owo-lib's UI Component: an element of a layer's component tree.
package io.wispforest.owo.ui.core;

public interface Component {
}
