// Stand-in for Sodium's ControlElement: the card of one option, its name on a dark background that lights up on hover.
package net.caffeinemc.mods.sodium.client.gui.options.control;

import net.caffeinemc.mods.sodium.client.gui.widgets.AbstractWidget;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class ControlElement extends AbstractWidget {
    private final class_2561 name;
    private boolean available = true;

    public ControlElement(class_2561 name, int x, int y, int width, int height) {
        super(x, y, width, height);
        this.name = name;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        boolean hovered = available && isHovered(mouseX, mouseY);
        drawRect(graphics, x, y, x + width, y + height, hovered ? 0xE0000000 : 0x40000000);
        int textColor = available ? 0xFFFFFFFF : 0xFF808080;
        graphics.method_51439(class_310.method_1551().field_1772, name, x + 6, y + (height - 8) / 2, textColor, true);
    }
}
