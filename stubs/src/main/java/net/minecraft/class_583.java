// Stand-in for Minecraft's class_583 (entity model): a model drawn for an entity type.
package net.minecraft;

public abstract class class_583<T extends class_1297> {
    /** Renders the model's parts into the vertex consumer. */
    public abstract void method_60879(class_4587 matrices, class_4588 vertices, int light, int overlay);
}
