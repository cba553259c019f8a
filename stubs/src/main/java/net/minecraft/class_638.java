// Stand-in for Minecraft's class_638 (the client world): its dimension, loaded entities and clock.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() {}

    /** The client world of a dimension, as joining or respawning into it makes. */
    public class_638(class_5321<class_1937> dimension) { super(dimension, true); }

    public Iterable<class_1297> method_18112() {
        return byId.values();
    }

    /** One world tick: the clock advances. */
    public void tick() {
        ++time;
    }
}
