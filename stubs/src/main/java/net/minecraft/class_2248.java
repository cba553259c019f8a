// Stand-in for Minecraft's class_2248 (block): its state manager, default state and placement.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;
    class_1792 item;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        field_10647 = builder.build(class_2680::new);
        method_9590(field_10647.method_11664());
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {}

    public class_2680 method_9605(class_1750 context) { return method_9564(); }

    public final class_2680 method_9564() { return defaultState; }

    protected final void method_9590(class_2680 state) { defaultState = state; }

    public class_2689<class_2248, class_2680> method_9595() { return field_10647; }

    @Override public class_1792 method_8389() { return item == null ? class_1802.field_8162 : item; }

    @Override public String toString() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        // An unregistered block prints its class name, while Minecraft's defaulted block registry
        // would give the air id.
        return "Block{" + (id == null ? getClass().getSimpleName() : id) + "}";
    }
}
