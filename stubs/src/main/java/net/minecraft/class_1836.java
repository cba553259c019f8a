// Stand-in for Minecraft's class_1836 (the tooltip type: basic or advanced).
package net.minecraft;

public interface class_1836 {
    class_1836 field_41070 = new class_1836() {};
}
