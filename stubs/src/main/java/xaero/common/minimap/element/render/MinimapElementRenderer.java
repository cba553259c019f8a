// Stand-in for Xaero's MinimapElementRenderer: draws one kind of element on the minimap or the world map.
package xaero.common.minimap.element.render;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_276;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4597;
import xaero.common.IXaeroMinimap;
import xaero.common.graphics.renderer.multitexture.MultiTextureRenderTypeRendererProvider;
import xaero.common.minimap.render.MinimapRendererHelper;

public abstract class MinimapElementRenderer<E, C> {
    protected final MinimapElementReader<E, C> elementReader;
    protected final MinimapElementRenderProvider<E, C> provider;
    protected final C context;

    protected MinimapElementRenderer(MinimapElementReader<E, C> elementReader, MinimapElementRenderProvider<E, C> provider, C context) {
        this.elementReader = elementReader;
        this.provider = provider;
        this.context = context;
    }

    public MinimapElementReader<E, C> getElementReader() { return elementReader; }

    public MinimapElementRenderProvider<E, C> getProvider() { return provider; }

    public C getContext() { return context; }

    public abstract boolean shouldRender(int location);

    public abstract int getOrder();

    public abstract void preRender(int location, class_1297 renderEntity, class_1657 player, double renderX,
                                   double renderY, double renderZ, IXaeroMinimap modMain,
                                   class_4597.class_4598 buffers, MultiTextureRenderTypeRendererProvider provider);

    public abstract boolean renderElement(int location, boolean highlighted, boolean outOfBounds, class_332 graphics,
                                          class_4597.class_4598 buffers, class_327 font, class_276 framebuffer,
                                          MinimapRendererHelper helper, class_1297 renderEntity, class_1657 player,
                                          double renderX, double renderY, double renderZ, int elementIndex,
                                          double optionalDepth, float optionalScale, E element, double partialX,
                                          double partialY, boolean cave, float partialTicks);

    public abstract void postRender(int location, class_1297 renderEntity, class_1657 player, double renderX,
                                    double renderY, double renderZ, IXaeroMinimap modMain,
                                    class_4597.class_4598 buffers, MultiTextureRenderTypeRendererProvider provider);
}
