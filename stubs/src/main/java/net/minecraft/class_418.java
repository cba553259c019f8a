// Stand-in for Minecraft's class_418 (the death screen): the message and the respawn and title buttons.
package net.minecraft;

public class class_418 extends class_437 {
    private final class_2561 message;

    public class_418(class_2561 message, boolean hardcore) {
        super(class_2561.method_43471(hardcore ? "deathScreen.title.hardcore" : "deathScreen.title"));
        this.message = message;
    }

    @Override protected void method_25426() {
        // Respawn only closes the screen here, while the game first asks the server to respawn the
        // player.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("deathScreen.respawn"), b -> this.field_22787.method_1507(null))
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 / 4 + 72, 200, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43471("deathScreen.titleScreen"), b -> this.field_22787.method_1507(new class_442()))
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 / 4 + 96, 200, 20).method_46431());
    }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 30, 0xFFFFFFFF);
        if (message != null) context.method_27534(this.field_22793, message, this.field_22789 / 2, 85, 0xFFFFFFFF);
    }

    @Override public boolean method_25422() { return false; }
}
