// Stand-in for Xaero's element renderer handler: runs every registered renderer, in order, for one render location.
package xaero.common.minimap.element.render;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_276;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4597;
import xaero.common.IXaeroMinimap;
import xaero.common.graphics.renderer.multitexture.MultiTextureRenderTypeRendererProvider;
import xaero.common.minimap.render.MinimapRendererHelper;

public class MinimapElementRendererHandler {
    private final int location;
    private final List<MinimapElementRenderer<?, ?>> renderers = new ArrayList<>();
    private final MinimapRendererHelper helper = new MinimapRendererHelper();
    private final MultiTextureRenderTypeRendererProvider multiTextureProvider = new MultiTextureRenderTypeRendererProvider();

    public MinimapElementRendererHandler(int location) {
        this.location = location;
    }

    public void add(MinimapElementRenderer<?, ?> renderer) {
        renderers.add(renderer);
        renderers.sort(Comparator.comparingInt(MinimapElementRenderer::getOrder));
    }

    public List<MinimapElementRenderer<?, ?>> getRenderers() {
        return List.copyOf(renderers);
    }

    /**
     * Draws each element at its offset from (renderX, renderZ) times {@code scale} pixels per block; elements beyond
     * {@code halfSize} pixels are clamped to the edge and drawn as out of bounds.
     */
    public void render(class_332 graphics, class_276 framebuffer, class_1297 renderEntity, class_1657 player,
                       double renderX, double renderY, double renderZ, double scale, int halfSize, boolean cave,
                       float partialTicks, IXaeroMinimap modMain) {
        for (MinimapElementRenderer<?, ?> renderer : List.copyOf(renderers)) {
            if (renderer.shouldRender(location)) {
                renderAll(renderer, graphics, framebuffer, renderEntity, player, renderX, renderY, renderZ, scale,
                        halfSize, cave, partialTicks, modMain);
            }
        }
    }

    private <E, C> void renderAll(MinimapElementRenderer<E, C> renderer, class_332 graphics, class_276 framebuffer,
                                  class_1297 renderEntity, class_1657 player, double renderX, double renderY,
                                  double renderZ, double scale, int halfSize, boolean cave, float partialTicks,
                                  IXaeroMinimap modMain) {
        class_4597.class_4598 buffers = graphics.method_51450();
        MinimapElementReader<E, C> reader = renderer.getElementReader();
        MinimapElementRenderProvider<E, C> provider = renderer.getProvider();
        C context = renderer.getContext();
        renderer.preRender(location, renderEntity, player, renderX, renderY, renderZ, modMain, buffers, multiTextureProvider);
        provider.begin(location, context);
        int index = 0;
        while (provider.hasNext(location, context)) {
            E element = provider.getNext(location, context);
            if (reader.isHidden(element, context)) continue;
            double partialX = (reader.getRenderX(element, context, partialTicks) - renderX) * scale;
            double partialY = (reader.getRenderZ(element, context, partialTicks) - renderZ) * scale;
            double reach = Math.max(Math.abs(partialX), Math.abs(partialY));
            boolean outOfBounds = halfSize > 0 && reach > halfSize;
            if (outOfBounds) {
                partialX *= halfSize / reach;
                partialY *= halfSize / reach;
            }
            renderer.renderElement(location, false, outOfBounds, graphics, buffers, class_310.method_1551().field_1772,
                    framebuffer, helper, renderEntity, player, renderX, renderY, renderZ, index++, 0.0, 1.0F,
                    element, partialX, partialY, cave, partialTicks);
        }
        provider.end(location, context);
        renderer.postRender(location, renderEntity, player, renderX, renderY, renderZ, modMain, buffers, multiTextureProvider);
        buffers.method_22993();
    }
}
