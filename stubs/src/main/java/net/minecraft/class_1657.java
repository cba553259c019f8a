// Stand-in for Minecraft's class_1657 (player): name, inventory and screen handlers.
package net.minecraft;

import java.util.UUID;

/**
 * The off-hand stack stays in the living-entity field, not in the inventory's off-hand slot as in
 * the game.
 */
public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory = new class_1661(this);
    public final class_1723 field_7498;
    public class_1703 field_7512;

    protected class_1657(class_1937 world, UUID uuid, String name) {
        super(world);
        method_5826(uuid);
        this.name = name;
        field_7498 = new class_1723(inventory);
        field_7512 = field_7498;
    }

    public class_1661 method_31548() { return inventory; }

    @Override public class_1799 method_6047() { return inventory.method_7391(); }

    @Override public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) inventory.method_5447(inventory.field_7545, stack); else super.method_6122(hand, stack);
    }
}
