// Stand-in for Sodium's PageListWidget: the strip of page buttons over a vertical background gradient.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import net.minecraft.class_2561;
import net.minecraft.class_332;

public class PageListWidget extends AbstractWidget {
    private static final int BUTTON_HEIGHT = 18;
    private final List<FlatButtonWidget> buttons = new ArrayList<>();

    public PageListWidget(int x, int y, int width, int height, List<class_2561> pages, IntConsumer onSelect) {
        super(x, y, width, height);
        for (int i = 0; i < pages.size(); i++) {
            int page = i;
            buttons.add(new FlatButtonWidget(x, y + i * BUTTON_HEIGHT, width, BUTTON_HEIGHT, pages.get(i), () -> select(page, onSelect)));
        }
    }

    private void select(int page, IntConsumer onSelect) {
        for (int i = 0; i < buttons.size(); i++) buttons.get(i).setSelected(i == page);
        onSelect.accept(page);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        renderBackgroundGradient(graphics, x, y, width, height);
        for (FlatButtonWidget button : buttons) button.method_25394(graphics, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (FlatButtonWidget widget : buttons) {
            if (widget.method_25402(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    /** Fills the box row by row from the top colour to the bottom colour. */
    private static void renderBackgroundGradient(class_332 graphics, int x, int y, int width, int height) {
        int top = 0x40000000;
        int bottom = 0x90000000;
        for (int row = 0; row < height; row++) {
            float t = height <= 1 ? 0f : row / (float) (height - 1);
            graphics.method_25294(x, y + row, x + width, y + row + 1, lerp(t, top, bottom));
        }
    }

    private static int lerp(float t, int from, int to) {
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = from >>> shift & 0xFF, b = to >>> shift & 0xFF;
            out |= Math.round(a + (b - a) * t) << shift;
        }
        return out;
    }
}
