// Stand-in for Minecraft's class_5602 (entity model layers): the layer ids and the part trees baked for them.
package net.minecraft;

public class class_5602 {
    /** The player's inner armor layer. */
    public static final class_5601 field_27579 = new class_5601(class_2960.method_60655("minecraft", "player"), "inner_armor");

    /** Bakes the part tree registered for a layer (what the entity model loader hands out). */
    public static class_630 bake(class_5601 layer) {
        if (layer.equals(field_27579)) return class_572.bakeHumanoid(0.5f);
        throw new IllegalArgumentException("No model for layer " + layer);
    }
}
