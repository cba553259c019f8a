/*
 * Shows the chest rig's menu as a window of one row of slots above the player inventory, centred
 * on screen and drawn in two slices of a shared container texture. It also handles closing. The
 * rig key closes the window as well as opening it. When the static flag is set, closing the window
 * returns the player to the inventory screen.
 */
package com.ralvezo.blockfield.client.gui.screen;

import com.ralvezo.blockfield.client.gui.ClientEventHandler;
import com.ralvezo.blockfield.common.item.ChestRigMenu;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_490;

/**
 * Chest rig screen: one row of rig slots above the player inventory.
 */
public class ChestRigScreen extends class_465<ChestRigMenu> {
    
    /**
     * Read and cleared only in method_25419. While it is true, the next close of this screen opens
     * the player inventory screen instead of leaving no screen. Clearing it there makes it apply
     * to one close only.
     */
    public static boolean openedFromInventory = false;

    private static final class_2960 CONTAINER_BACKGROUND =
        class_2960.method_60656("textures/gui/container/generic_54.png");
    
    private static final int ROWS = 1;

    public ChestRigScreen(ChestRigMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
        // Sizes the window to 176 by 132.
        this.field_2792 = 176;
        this.field_2779 = 132;
        // Derived from the height, so it comes to 132 - 94 = 38 and keeps the same distance from
        // the bottom edge if the height changes.
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        this.method_2380(guiGraphics, mouseX, mouseY);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Pressing the rig key again while this screen is open closes it, and the key is consumed
        // so it is not handled a second time.
        if (ClientEventHandler.RIG_KEY.method_1417(keyCode, scanCode)) {
            this.method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25419() {
        // The parent close runs first. Only then, if the flag is set and a player exists, the
        // inventory screen is opened. The flag is reset before the new screen is set.
        super.method_25419();
        if (openedFromInventory && this.field_22787 != null && this.field_22787.field_1724 != null) {
            openedFromInventory = false;
            this.field_22787.method_1507(new class_490(this.field_22787.field_1724));
        }
    }

    @Override
    protected void method_2389(class_332 guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Centres the window. For example, a 400-wide screen gives x = (400 - 176) / 2 = 112.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;
        
        // Top slice: texture rows 0 to ROWS * 18 + 17, which is 35 for one row, covering the
        // header and the rig slots.
        guiGraphics.method_25302(CONTAINER_BACKGROUND, x, y, 0, 0, this.field_2792, ROWS * 18 + 17);
        // Bottom slice: the 96-pixel player inventory part of the texture, starting at texture row
        // 126, placed directly under the top slice at y + 35.
        guiGraphics.method_25302(CONTAINER_BACKGROUND, x, y + ROWS * 18 + 17, 0, 126, this.field_2792, 96);
    }
}
