// Stand-in for Minecraft's class_3262 (a resource pack): files at the pack's root.
package net.minecraft;

import java.io.InputStream;

public interface class_3262 {
    class_7367<InputStream> method_14410(String... segments);
}
