// Stand-in for Minecraft's class_434 (the world loading screen): shown until the world is ready, then closes itself.
package net.minecraft;

public class class_434 extends class_437 {
    private final java.util.function.BooleanSupplier ready;

    public class_434(java.util.function.BooleanSupplier ready) {
        super(class_2561.method_43471("connect.joining"));
        this.ready = ready;
    }

    @Override public void method_25393() {
        if (ready.getAsBoolean()) method_25419();
    }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 50, 0xFFFFFFFF);
    }

    @Override public boolean method_25422() { return false; }
}
