// Stand-in for Minecraft's class_3264 (a resource pack type).
package net.minecraft;

public enum class_3264 {
    field_14188, field_14190;
}
