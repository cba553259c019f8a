// Stand-in for Minecraft's class_1157 (the tutorial step option).
package net.minecraft;

public enum class_1157 {
    field_5650, field_5653;
}
