// Stand-in for Minecraft's class_8177 (block set type): a material's sound group and door sounds.
package net.minecraft;

public record class_8177(String name, class_2498 comp_1290, class_3414 comp_1291, class_3414 comp_1292) {
    public static final class_8177 field_42819 = of("iron", class_2498.field_11544, "iron_door");
    public static final class_8177 field_42823 = wood("oak");
    public static final class_8177 field_42824 = wood("spruce");
    public static final class_8177 field_42825 = wood("birch");
    public static final class_8177 field_42826 = wood("acacia");
    public static final class_8177 field_42828 = wood("jungle");
    public static final class_8177 field_42829 = wood("dark_oak");
    /**
     * Warped reuses the wood group and copper the iron group here; the game gives each its own
     * sound group.
     */
    public static final class_8177 field_42831 = of("warped", class_2498.field_11547, "nether_wood_door");
    public static final class_8177 field_47100 = of("copper", class_2498.field_11544, "copper_door");

    private static class_8177 wood(String name) { return of(name, class_2498.field_11547, "wooden_door"); }

    private static class_8177 of(String name, class_2498 group, String door) {
        return new class_8177(name, group, class_3414.method_47908(class_2960.method_60656("block." + door + ".close")),
                class_3414.method_47908(class_2960.method_60656("block." + door + ".open")));
    }
}
