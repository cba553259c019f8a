// Stand-in for Minecraft's class_5365 (the graphics mode option values).
package net.minecraft;

public enum class_5365 {
    field_25427, field_25428;
}
