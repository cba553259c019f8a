// Stand-in for Minecraft's class_2323 (door block): a block with a block set type.
package net.minecraft;

public class class_2323 extends class_2248 {
    private final class_8177 type;

    public class_2323(class_8177 type, class_4970.class_2251 settings) {
        super(settings);
        this.type = type;
    }
}
