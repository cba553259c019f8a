// Stand-in for Sodium's CenteredFlatWidget: a flat option card with a centred label, theme-coloured when selected.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import net.caffeinemc.mods.sodium.client.gui.ColorTheme;
import net.minecraft.class_2561;
import net.minecraft.class_332;

public class CenteredFlatWidget extends AbstractWidget {
    private final class_2561 label;
    private final Runnable action;
    private final ColorTheme theme;
    private boolean selected;

    public CenteredFlatWidget(int x, int y, int width, int height, class_2561 label, Runnable action, ColorTheme theme) {
        super(x, y, width, height);
        this.label = label;
        this.action = action;
        this.theme = theme;
    }

    public void setSelected(boolean selected) { this.selected = selected; }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        boolean hovered = isHovered(mouseX, mouseY);
        if (hovered || selected) drawRect(graphics, x, y, x + width, y + height, selected ? theme.themeDarker : 0x30000000);
        drawCenteredLabel(graphics, label, selected ? theme.themeLighter : theme.theme);
        if (isFocused()) drawBorder(graphics, x, y, x + width, y + height, 0x8000FFEE);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button != 0 || !isHovered(mouseX, mouseY)) return false;
        action.run();
        return true;
    }
}
