// Stand-in for an optional mod's InventoryTool: searches a player's inventory for an item.
package com.atsuishio.superbwarfare.tools;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;

public final class InventoryTool {
    private InventoryTool() {}

    public static boolean hasItem(class_1297 entity, class_1792 item) {
        if (!(entity instanceof class_1657 player)) return false;
        class_1661 inventory = player.method_31548();
        for (int i = 0; i < inventory.method_5439(); i++) {
            if (inventory.method_5438(i).method_31574(item)) return true;
        }
        return false;
    }
}
