// Stand-in for Xaero's world map element handler: runs every registered element renderer, in order.
package xaero.map.element;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_332;
import xaero.map.gui.GuiMap;

public class MapElementRenderHandler {
    private final List<MapElementRenderer> renderers = new ArrayList<>();

    public void add(MapElementRenderer renderer) {
        renderers.add(renderer);
        renderers.sort(Comparator.comparingInt(MapElementRenderer::getOrder));
    }

    public List<MapElementRenderer> getRenderers() {
        return List.copyOf(renderers);
    }

    public void render(GuiMap map, class_332 graphics, double cameraX, double cameraZ, double scale, float partialTicks) {
        for (MapElementRenderer renderer : List.copyOf(renderers)) {
            renderer.renderAll(map, graphics, cameraX, cameraZ, scale, partialTicks);
        }
    }
}
