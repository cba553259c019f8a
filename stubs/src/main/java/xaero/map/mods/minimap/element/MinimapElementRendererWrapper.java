// Stand-in for Xaero's world map wrapper that draws a minimap element renderer's elements on the world map.
package xaero.map.mods.minimap.element;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4597;
import net.minecraft.class_746;
import xaero.common.IXaeroMinimap;
import xaero.common.graphics.renderer.multitexture.MultiTextureRenderTypeRendererProvider;
import xaero.common.minimap.element.render.MinimapElementReader;
import xaero.common.minimap.element.render.MinimapElementRenderProvider;
import xaero.common.minimap.element.render.MinimapElementRenderer;
import xaero.common.minimap.render.MinimapRendererHelper;
import xaero.map.element.MapElementRenderer;
import xaero.map.gui.GuiMap;

public class MinimapElementRendererWrapper<E, C> extends MapElementRenderer {
    /** Render location of elements drawn on the world map. */
    public static final int WORLD_MAP = 3;
    private final MinimapElementRenderer<E, C> renderer;
    private final IXaeroMinimap modMain;
    private final int order;
    private final MinimapRendererHelper helper = new MinimapRendererHelper();
    private final MultiTextureRenderTypeRendererProvider multiTextureProvider = new MultiTextureRenderTypeRendererProvider();

    private MinimapElementRendererWrapper(MinimapElementRenderer<E, C> renderer, IXaeroMinimap modMain, int order) {
        this.renderer = renderer;
        this.modMain = modMain;
        this.order = order;
    }

    @Override
    public int getOrder() { return order; }

    @Override
    public void renderAll(GuiMap map, class_332 graphics, double cameraX, double cameraZ, double scale, float partialTicks) {
        if (!renderer.shouldRender(WORLD_MAP)) return;
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        class_4597.class_4598 buffers = graphics.method_51450();
        MinimapElementReader<E, C> reader = renderer.getElementReader();
        MinimapElementRenderProvider<E, C> provider = renderer.getProvider();
        C context = renderer.getContext();
        renderer.preRender(WORLD_MAP, player, player, cameraX, 0, cameraZ, modMain, buffers, multiTextureProvider);
        provider.begin(WORLD_MAP, context);
        int index = 0;
        while (provider.hasNext(WORLD_MAP, context)) {
            E element = provider.getNext(WORLD_MAP, context);
            if (reader.isHidden(element, context)) continue;
            double partialX = (reader.getRenderX(element, context, partialTicks) - cameraX) * scale;
            double partialY = (reader.getRenderZ(element, context, partialTicks) - cameraZ) * scale;
            renderer.renderElement(WORLD_MAP, false, false, graphics, buffers, mc.field_1772, null, helper, player,
                    player, cameraX, 0, cameraZ, index++, 0.0, 1.0F, element, partialX, partialY, false, partialTicks);
        }
        provider.end(WORLD_MAP, context);
        renderer.postRender(WORLD_MAP, player, player, cameraX, 0, cameraZ, modMain, buffers, multiTextureProvider);
        buffers.method_22993();
    }

    public static final class Builder<E, C> {
        private final MinimapElementRenderer<E, C> renderer;
        private IXaeroMinimap modMain;
        private int order;

        private Builder(MinimapElementRenderer<E, C> renderer) {
            this.renderer = renderer;
        }

        public static <E, C> Builder<E, C> begin(MinimapElementRenderer<E, C> renderer) {
            return new Builder<>(renderer);
        }

        public Builder<E, C> setModMain(IXaeroMinimap modMain) {
            this.modMain = modMain;
            return this;
        }

        public Builder<E, C> setOrder(int order) {
            this.order = order;
            return this;
        }

        public MinimapElementRendererWrapper<E, C> build() {
            if (modMain == null) throw new IllegalStateException("mod main not set");
            return new MinimapElementRendererWrapper<>(renderer, modMain, order);
        }
    }
}
