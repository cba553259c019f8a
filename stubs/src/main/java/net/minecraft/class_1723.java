// Stand-in for Minecraft's class_1723 (player screen handler): the inventory's own menu.
package net.minecraft;

/**
 * Only the 36 inventory slots, from index 0, while Minecraft's menu has 46.
 */
public class class_1723 extends class_1703 {
    public class_1723(class_1661 inventory) {
        super(null, 0);
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                method_7621(new class_1735(inventory, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++) method_7621(new class_1735(inventory, col, 8 + col * 18, 142));
    }

    @Override public boolean method_7597(class_1657 player) { return true; }

    @Override public class_1799 method_7601(class_1657 player, int index) { return class_1799.field_8037; }
}
