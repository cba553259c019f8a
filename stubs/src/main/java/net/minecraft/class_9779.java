// Stand-in for Minecraft's class_9779 (the render tick counter): the partial tick of a frame.
package net.minecraft;

public interface class_9779 {
    class_9779 field_51956 = ignoreFreeze -> 1.0f;

    float method_60637(boolean ignoreFreeze);
}
