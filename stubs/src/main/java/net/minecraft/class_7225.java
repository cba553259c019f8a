// Stand-in for Minecraft's class_7225 (registry wrapper) with its lookup class_7874.
package net.minecraft;

public interface class_7225<T> {
    /** The registries a world offers to codecs; the built-in ones here. */
    interface class_7874 {
    }
}
