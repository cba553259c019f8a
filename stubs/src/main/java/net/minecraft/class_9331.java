// Stand-in for Minecraft's class_9331 (data component type): a key for a stack's component.
package net.minecraft;

public final class class_9331<T> {
    private final String id;

    class_9331(String id) { this.id = id; }

    @Override public String toString() { return id; }
}
