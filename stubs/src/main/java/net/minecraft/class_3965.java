// Stand-in for Minecraft's class_3965 (block hit result): the block and side hit.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2350 side;
    private final class_2338 blockPos;

    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        super(pos);
        this.side = side;
        this.blockPos = blockPos;
    }

    public class_2338 method_17777() { return blockPos; }

    public class_2350 method_17780() { return side; }

    @Override public class_240 method_17783() { return class_240.field_1332; }
}
