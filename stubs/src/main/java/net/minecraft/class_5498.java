// Stand-in for Minecraft's class_5498 (the camera perspective): first person, third person behind and in front.
package net.minecraft;

public enum class_5498 {
    field_26664, field_26665, field_26666;
}
