// Stand-in for TacZ's GunHudOverlay: the held gun's ammo counter (magazine / inventory) and info line.
package com.tacz.guns.client.gui.overlay;

import com.tacz.guns.api.item.IGun;
import com.tacz.guns.util.InventoryAmmo;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;

public class GunHudOverlay {
    private static final String VERSION = "1.1.4";
    private static int cacheInventoryAmmoCount = 0;

    public void render(class_332 graphics, class_9779 tickCounter) {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null) return;
        class_1799 stack = player.method_6047();
        IGun iGun = IGun.getIGunOrNull(stack);
        if (iGun == null) return;
        handleInventoryAmmo(stack, player.method_31548());
        int x = graphics.method_51421() - 90, y = graphics.method_51443() - 40;
        graphics.method_51433(mc.field_1772, Integer.toString(iGun.getCurrentAmmoCount(stack)), x, y, 0xFFFFFFFF, true);
        graphics.method_51433(mc.field_1772, "/" + cacheInventoryAmmoCount, x + 30, y, 0xFFAAAAAA, true);
        String info = String.format("TaCZ %s", VERSION);
        graphics.method_51433(mc.field_1772, info, x, y + 12, 0xFFAAAAAA, true);
    }

    /** Counts the ammo for the gun in the inventory into the cache; a creative box shows 9999. */
    private static void handleInventoryAmmo(class_1799 stack, class_1661 inventory) {
        int count = InventoryAmmo.count(stack, inventory);
        cacheInventoryAmmoCount = count < 0 ? 9999 : count;
    }
}
