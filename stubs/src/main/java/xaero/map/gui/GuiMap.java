// Stand-in for Xaero's world map screen: a camera position and zoom, drawing the map elements.
package xaero.map.gui;

import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import xaero.map.WorldMap;

public class GuiMap extends class_437 {
    private final class_437 parent;
    private double cameraX;
    private double cameraZ;
    /** Pixels per block. */
    private double scale = 1.0;

    public GuiMap(class_437 parent, class_1297 player) {
        super(class_2561.method_43471("gui.xaero_world_map"));
        this.parent = parent;
        this.cameraX = player.method_23317();
        this.cameraZ = player.method_23321();
    }

    public class_437 getParent() { return parent; }

    /** Zoom, as the player sets it with the scroll wheel. */
    public void setScale(double scale) { this.scale = scale; }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        super.method_25394(graphics, mouseX, mouseY, delta);
        if (WorldMap.mapElementRenderHandler == null) return;
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(field_22789 / 2f, field_22790 / 2f, 0);
        WorldMap.mapElementRenderHandler.render(this, graphics, cameraX, cameraZ, scale, delta);
        graphics.method_51448().method_22909();
    }
}
