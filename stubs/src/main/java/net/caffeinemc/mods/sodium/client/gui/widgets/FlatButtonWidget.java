// Stand-in for Sodium's FlatButtonWidget: a flat page/tab button with hover, selected underline and focus ring.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import net.minecraft.class_2561;
import net.minecraft.class_332;

public class FlatButtonWidget extends AbstractWidget {
    public record Style(int bgDefault, int bgHovered, int textDefault, int textDisabled) {}

    private static final Style DEFAULT_STYLE = new Style(0x90000000, 0xE0000000, 0xFFFFFFFF, 0xFFAAAAAA);
    private final class_2561 label;
    private final Runnable action;
    private boolean selected;
    private boolean enabled = true;

    public FlatButtonWidget(int x, int y, int width, int height, class_2561 label, Runnable action) {
        super(x, y, width, height);
        this.label = label;
        this.action = action;
    }

    public void setSelected(boolean selected) { this.selected = selected; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        Style style = DEFAULT_STYLE;
        boolean hovered = enabled && isHovered(mouseX, mouseY);
        drawRect(graphics, x, y, x + width, y + height, hovered ? style.bgHovered() : style.bgDefault());
        drawCenteredLabel(graphics, label, enabled ? style.textDefault() : style.textDisabled());
        if (selected) drawRect(graphics, x, y + height - 1, x + width, y + height, 0xFF94E4D3);
        if (enabled && isFocused()) drawBorder(graphics, x, y, x + width, y + height, 0x8000FFEE);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!enabled || button != 0 || !isHovered(mouseX, mouseY)) return false;
        // Runs the action silently, unlike Sodium, whose button also plays the click sound; nor
        // does this stub fire on Enter when focused, as Sodium's does.
        action.run();
        return true;
    }
}
