// Stand-in for Minecraft's class_5244 (common screen texts).
package net.minecraft;

public final class class_5244 {
    private class_5244() {}

    public static final class_2561 field_24339 = class_2561.method_43471("gui.toTitle");
}
