// Stand-in for Minecraft's class_3419 (sound category).
package net.minecraft;

public enum class_3419 {
    field_15253("music"), field_15245("block");

    private final String name;

    class_3419(String name) { this.name = name; }
}
