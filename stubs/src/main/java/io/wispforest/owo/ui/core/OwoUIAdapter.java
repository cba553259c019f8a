// Stand-in for owo-lib's OwoUIAdapter: binds a root component to a screen.
package io.wispforest.owo.ui.core;

public class OwoUIAdapter<R extends ParentComponent> {
    public final R rootComponent;

    public OwoUIAdapter(R rootComponent) {
        this.rootComponent = rootComponent;
    }
}
