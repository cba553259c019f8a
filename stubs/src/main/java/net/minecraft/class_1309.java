// Stand-in for Minecraft's class_1309 (living entity): held stacks, item use and swinging.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    private class_1799 mainHand = class_1799.field_8037, offHand = class_1799.field_8037;
    private class_1268 activeHand;
    private int useTicks;
    public boolean field_6252;

    protected class_1309(class_1937 world) { super(world); }

    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? method_6047() : offHand; }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) mainHand = stack; else offHand = stack;
    }

    public class_1799 method_6047() { return mainHand; }

    /** Starts using the stack in the hand, unless it is empty or an item is in use already. */
    public void method_6019(class_1268 hand) {
        if (!method_5998(hand).method_7960() && !method_6115()) {
            activeHand = hand;
            useTicks = 0;
        }
    }

    public boolean method_6115() { return activeHand != null && !method_5998(activeHand).method_7960(); }

    public int method_6048() { return method_6115() ? useTicks : 0; }

    public void method_6021() { activeHand = null; useTicks = 0; }

    public void method_6104(class_1268 hand) { field_6252 = true; }

    @Override public void method_5773() {
        super.method_5773();
        if (method_6115()) useTicks++;
    }
}
