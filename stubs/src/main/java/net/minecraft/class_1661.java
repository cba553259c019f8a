// Stand-in for Minecraft's class_1661 (player inventory): 36 main stacks, hotbar 0-8, the selected slot.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only the 36 main stacks, so size gives 36, where Minecraft's inventory, with armour and
 * offhand, gives 41.
 */
public class class_1661 implements class_1263 {
    public final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));
    public int field_7545;

    public class_1661(class_1657 player) {}

    public class_1799 method_7391() { return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037; }

    @Override public int method_5439() { return field_7547.size(); }

    @Override public class_1799 method_5438(int slot) { return slot >= 0 && slot < field_7547.size() ? field_7547.get(slot) : class_1799.field_8037; }

    @Override public void method_5447(int slot, class_1799 stack) { field_7547.set(slot, stack); }
}
