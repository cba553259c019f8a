// Stand-in for Xaero's world map MapElementRenderer: draws one kind of element on the open world map.
package xaero.map.element;

import net.minecraft.class_332;
import xaero.map.gui.GuiMap;

public abstract class MapElementRenderer {
    public abstract int getOrder();

    /** Draws the elements around the map camera, {@code scale} pixels per block. */
    public abstract void renderAll(GuiMap map, class_332 graphics, double cameraX, double cameraZ, double scale, float partialTicks);
}
