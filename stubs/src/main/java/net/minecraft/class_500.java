// Stand-in for Minecraft's class_500 (the multiplayer server list screen): its list buttons and the way back.
package net.minecraft;

public class class_500 extends class_437 {
    private final class_437 parent;

    public class_500(class_437 parent) {
        super(class_2561.method_43471("multiplayer.title"));
        this.parent = parent;
    }

    @Override protected void method_25426() {
        int y = this.field_22790 - 52;
        // This stub's direct-connect button does nothing, whereas the game's opens the direct
        // connect screen.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("selectServer.direct"), b -> {})
                .method_46434(this.field_22789 / 2 - 154, y, 150, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.back"), b -> this.field_22787.method_1507(parent))
                .method_46434(this.field_22789 / 2 + 4, y, 150, 20).method_46431());
    }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFFFF);
    }
}
