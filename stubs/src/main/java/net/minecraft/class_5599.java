// Stand-in for Minecraft's class_5599 (the entity model loader): bakes the part tree of a model layer.
package net.minecraft;

public class class_5599 {
    public class_630 method_32072(class_5601 layer) {
        return class_5602.bake(layer);
    }
}
