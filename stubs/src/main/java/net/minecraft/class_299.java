// Stand-in for Minecraft's class_299 (the client's recipe book): which recipe book screens are open.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_299 {
    private final Map<class_5421, Boolean> open = new EnumMap<>(class_5421.class);

    public void method_14884(class_5421 category, boolean guiOpen) {
        open.put(category, guiOpen);
    }

    public boolean method_14887(class_5421 category) {
        return open.getOrDefault(category, true);
    }
}
