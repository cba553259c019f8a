// Stand-in for Minecraft's class_7706 (item groups): the building blocks group key.
package net.minecraft;

public final class class_7706 {
    private class_7706() {}

    public static final class_5321<class_1761> field_40195 = class_5321.method_29179(
            class_5321.method_29180(class_2960.method_60656("creative_mode_tab")), class_2960.method_60656("building_blocks"));
}
