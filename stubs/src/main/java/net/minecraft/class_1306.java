// Stand-in for Minecraft's class_1306 (arm).
package net.minecraft;

public enum class_1306 {
    field_6182, field_6183
}
