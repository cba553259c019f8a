// Stand-in for Minecraft's class_638 (the client world): its loaded entities and clock.
package net.minecraft;

public class class_638 extends class_1937 {
    public Iterable<class_1297> method_18112() {
        return byId.values();
    }

    /** One world tick: the clock advances. */
    public void tick() {
        ++time;
    }
}
