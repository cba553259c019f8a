// Stand-in for Minecraft's class_3300 (the resource manager): the client's assets, read from the classpath.
package net.minecraft;

import java.util.Optional;

public interface class_3300 {
    Optional<class_3298> method_14486(class_2960 id);
}
