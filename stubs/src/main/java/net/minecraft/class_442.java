// Stand-in for Minecraft's class_442 (the title screen): menu buttons on a 24-pixel pitch and the realms notifications.
package net.minecraft;

public class class_442 extends class_437 {
    private static final class_2960 LOGO = class_2960.method_60656("textures/gui/title/minecraft.png");
    private class_4399 field_2592;

    public class_442() { super(class_2561.method_43471("narrator.screen.title")); }

    @Override protected void method_25426() {
        int y = this.field_22790 / 4 + 48;
        int x = this.field_22789 / 2 - 100;
        // The singleplayer, online, language, options and accessibility buttons do nothing here,
        // while in the game each opens its own screen.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("menu.singleplayer"), b -> {}).method_46434(x, y, 200, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43471("menu.multiplayer"),
                b -> this.field_22787.method_1507(new class_500(this))).method_46434(x, y + 24, 200, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43471("menu.online"), b -> {}).method_46434(x, y + 48, 200, 20).method_46431());
        int row = y + 72 + 12;
        this.method_37063(class_4185.method_46430(class_2561.method_43471("language.button"), b -> {}).method_46434(x - 24, row, 20, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43471("menu.options"), b -> {}).method_46434(x, row, 98, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43471("menu.quit"),
                b -> this.field_22787.method_1592()).method_46434(x + 102, row, 98, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43471("accessibility.onboarding.accessibility_button"), b -> {})
                .method_46434(x + 204, row, 20, 20).method_46431());
        if (this.field_2592 == null) this.field_2592 = new class_4399();
        this.field_2592.method_25423(this.field_22787, this.field_22789, this.field_22790);
        this.method_25429(this.field_2592);
    }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_25290(LOGO, this.field_22789 / 2 - 128, 30, 0, 0, 256, 44, 256, 64);
        context.method_25303(this.field_22793, "Minecraft 1.21.1", 2, this.field_22790 - 10, 0xFFFFFFFF);
        if (this.field_2592 != null) this.field_2592.method_25394(context, mouseX, mouseY, delta);
    }

    @Override public boolean method_25422() { return false; }
}
