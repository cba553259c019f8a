// Stand-in for Minecraft's class_2741 (shared block state properties).
package net.minecraft;

public final class class_2741 {
    private class_2741() {}

    public static final class_2754<class_2350> field_12525 = class_2754.of("facing", class_2350.class,
            class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039,
            class_2350.field_11036, class_2350.field_11033);
    public static final class_2754<class_2350> field_12481 = class_2754.of("facing", class_2350.class,
            class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);
    public static final class_2754<class_2350.class_2351> field_12496 = class_2754.method_11850("axis", class_2350.class_2351.class);
    public static final class_2754<class_2750> field_12520 = class_2754.method_11850("hinge", class_2750.class);
    public static final class_2746 field_12537 = class_2746.method_11825("open");
}
