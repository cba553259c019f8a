// Stand-in for Minecraft's class_124 (text formatting codes) with their colours.
package net.minecraft;

public enum class_124 {
    field_1080(0xAAAAAA);

    public final Integer color;

    class_124(Integer color) { this.color = color; }
}
