// Stand-in for Minecraft's class_9779 (the render tick counter).
package net.minecraft;

public interface class_9779 {
    class_9779 field_51956 = new class_9779() {};
}
