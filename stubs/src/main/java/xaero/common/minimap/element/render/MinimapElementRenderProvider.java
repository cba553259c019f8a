// Stand-in for Xaero's MinimapElementRenderProvider: iterates the elements to draw in one pass.
package xaero.common.minimap.element.render;

public abstract class MinimapElementRenderProvider<E, C> {
    public abstract void begin(int location, C context);

    public abstract boolean hasNext(int location, C context);

    public abstract E getNext(int location, C context);

    public abstract void end(int location, C context);
}
