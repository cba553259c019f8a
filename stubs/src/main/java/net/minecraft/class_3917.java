// Stand-in for Minecraft's class_3917 (screen handler type) with its client factory class_3918.
package net.minecraft;

public final class class_3917<T extends class_1703> {
    private final class_3918<T> factory;

    public class_3917(class_3918<T> factory, class_7701 features) { this.factory = factory; }

    /** Builds the client's handler for a screen the server opened. */
    public T create(int syncId, class_1661 inventory) { return factory.create(syncId, inventory); }

    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 inventory);
    }
}
