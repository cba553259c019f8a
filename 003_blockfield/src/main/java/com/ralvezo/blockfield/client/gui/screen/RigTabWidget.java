/*
 * Draws a small tab on the left edge of a panel whose position comes from two caller-supplied
 * suppliers, and asks the server to open the chest rig screen when the tab is clicked. Each render
 * reads the suppliers and moves the tab to match, so it follows the panel when the panel shifts.
 * Before sending, a click sets a static flag on ChestRigScreen and plays the click sound. The
 * tooltip pairs the item name with the rig key's name.
 */
package com.ralvezo.blockfield.client.gui.screen;

import com.ralvezo.blockfield.client.gui.ClientEventHandler;
import com.ralvezo.blockfield.network.packet.RigOpenC2SPacket;

import java.util.function.IntSupplier;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;
import net.minecraft.class_7919;

/**
 * Small no-bevel "Chest Rig" tab that juts from the left edge of a panel
 * whose position is supplied by the caller. Clicking it asks the server to
 * open the rig screen; hovering shows a tooltip naming the rig key binding.
 */
public class RigTabWidget extends class_339 {

    private static final class_2960 ICON =
            class_2960.method_60655("blockfield", "textures/gui/rig_tab_icon.png");

    /**
     * The tab is placed exactly TAB_WIDTH left of the panel, so its right edge meets the panel's
     * left edge.
     */
    private static final int TAB_WIDTH = 14;
    private static final int TAB_HEIGHT = 52;

    private static final int PANEL = 0xFFC6C6C6;
    private static final int PANEL_HOVER = 0xFFDADADA;
    private static final int HIGHLIGHT = 0xFFFFFFFF;
    private static final int SHADOW = 0xFF555555;
    private static final int OUTLINE = 0xFF000000;

    private static final int ICON_SIZE = 8;

    private final IntSupplier panelX;
    private final IntSupplier panelY;

    public RigTabWidget(IntSupplier panelX, IntSupplier panelY) {
        super(0, 0, TAB_WIDTH, TAB_HEIGHT,
                class_2561.method_43471("item.blockfield.chest_rig"));
        this.panelX = panelX;
        this.panelY = panelY;
        class_2561 open = class_2561.method_43469("blockfield.gui.rig_tab.open",
                ClientEventHandler.RIG_KEY.method_16007())
                .method_27692(class_124.field_1080);
        // The tooltip is built once, here, so it shows the key's name as bound when the widget was
        // created.
        method_47400(class_7919.method_47407(
                method_25369().method_27661().method_27693("\n").method_10852(open)));
    }

    @Override
    protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // For example, a panel at (100, 50) puts the tab at (86, 62), 12 pixels below the panel's
        // top.
        int px = panelX.getAsInt() - field_22758;
        int py = panelY.getAsInt() + 12;
        if (px != method_46426() || py != method_46427()) method_48229(px, py);
        int x = method_46426();
        int y = method_46427();
        int right = x + field_22758;
        int bottom = y + field_22759;
        boolean hovered = method_25367();
        int fill = hovered ? PANEL_HOVER : PANEL;

        // The fill stops one pixel short of the right edge, and no outline is drawn on that side.
        // The last column is painted with the fill colour further down, so the tab looks joined to
        // the panel.
        guiGraphics.method_25294(x, y, right - 1, bottom, fill);
        guiGraphics.method_25294(x, y, right, y + 1, OUTLINE);
        guiGraphics.method_25294(x, bottom - 1, right, bottom, OUTLINE);
        guiGraphics.method_25294(x, y, x + 1, bottom, OUTLINE);
        guiGraphics.method_25294(x + 1, y + 1, right - 2, y + 2, HIGHLIGHT);
        guiGraphics.method_25294(x + 1, y + 1, x + 2, bottom - 1, HIGHLIGHT);
        guiGraphics.method_25294(x + 1, bottom - 2, right - 2, bottom - 1, SHADOW);
        guiGraphics.method_25294(right - 1, y + 1, right, bottom - 1, fill);

        // The icon is centred, so with the sizes above it sits 3 pixels in and 22 pixels down.
        guiGraphics.method_25290(ICON,
                x + (field_22758 - ICON_SIZE) / 2,
                y + (field_22759 - ICON_SIZE) / 2,
                0.0F, 0.0F,
                ICON_SIZE, ICON_SIZE,
                ICON_SIZE, ICON_SIZE);
    }

    @Override
    public void method_47399(class_6382 output) {
        method_37021(output);
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        class_310 mc = class_310.method_1551();
        // Only send the open packet when the server can receive it.
        if (mc.field_1724 != null && ClientPlayNetworking.canSend(RigOpenC2SPacket.TYPE)) {
            // The flag is raised before the packet goes out, so it is already set when the server
            // replies.
            ChestRigScreen.openedFromInventory = true;
            method_25354(mc.method_1483());
            ClientPlayNetworking.send(RigOpenC2SPacket.INSTANCE);
        }
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        // The hit area starts one pixel left of the tab, and its right and bottom edges are
        // exclusive. The widget must also be both active and visible.
        return field_22763 && field_22764
                && mouseX >= method_46426() - 1.0D && mouseY >= method_46427()
                && mouseX < method_46426() + field_22758
                && mouseY < method_46427() + field_22759;
    }
}
