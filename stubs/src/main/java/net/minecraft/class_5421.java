// Stand-in for Minecraft's class_5421 (recipe book categories).
package net.minecraft;

public enum class_5421 {
    field_25763;
}
