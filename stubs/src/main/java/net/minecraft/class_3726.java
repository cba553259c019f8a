// Stand-in for Minecraft's class_3726 (shape context): who asks for a shape.
package net.minecraft;

public interface class_3726 {
    class_3726 ABSENT = new class_3726() {};

    static class_3726 method_16194() { return ABSENT; }
}
