// Stand-in for Sodium's AbstractWidget: a drawable, clickable box of the options screen with drawing helpers.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4068;

public abstract class AbstractWidget implements class_4068, class_364 {
    protected final int x, y, width, height;
    private boolean focused;

    protected AbstractWidget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public boolean isHovered(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return isHovered(mouseX, mouseY);
    }

    public boolean isFocused() { return focused; }

    public void setFocused(boolean focused) { this.focused = focused; }

    protected static void drawRect(class_332 graphics, int x1, int y1, int x2, int y2, int color) {
        graphics.method_25294(x1, y1, x2, y2, color);
    }

    protected static void drawBorder(class_332 graphics, int x1, int y1, int x2, int y2, int color) {
        graphics.method_25294(x1, y1, x2, y1 + 1, color);
        graphics.method_25294(x1, y2 - 1, x2, y2, color);
        graphics.method_25294(x1, y1 + 1, x1 + 1, y2 - 1, color);
        graphics.method_25294(x2 - 1, y1 + 1, x2, y2 - 1, color);
    }

    protected void drawCenteredLabel(class_332 graphics, class_2561 label, int color) {
        class_327 font = class_310.method_1551().field_1772;
        String text = label.getString();
        graphics.method_51433(font, text, x + (width - font.method_1727(text)) / 2, y + (height - 8) / 2, color, true);
    }
}
