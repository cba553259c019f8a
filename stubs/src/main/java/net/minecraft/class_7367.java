// Stand-in for Minecraft's class_7367 (an input supplier that may throw).
package net.minecraft;

import java.io.IOException;

@FunctionalInterface
public interface class_7367<T> {
    T get() throws IOException;
}
