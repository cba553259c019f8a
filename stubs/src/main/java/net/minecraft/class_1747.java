// Stand-in for Minecraft's class_1747 (block item): the item that places a block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        block.item = this;
    }

    public class_2248 method_7711() { return block; }

    /** Places the block's placement state beside the clicked face and uses up one of the stack. */
    public class_1269 method_7712(class_1750 context) {
        class_2680 state = block.method_9605(context);
        if (state == null || !context.method_8045().method_8652(context.method_8037(), state, 11)) return class_1269.field_5811;
        context.method_8041().method_7934(1);
        return class_1269.method_29236(context.method_8045().field_9236);
    }
}
