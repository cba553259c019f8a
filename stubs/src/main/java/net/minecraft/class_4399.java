// Stand-in for Minecraft's class_4399 (the realms notifications shown on the title screen): its news icon.
package net.minecraft;

public class class_4399 extends class_437 {
    private static final class_2960 NEWS_ICON = class_2960.method_60656("icon/news");

    public class_4399() { super(class_2561.method_43470("")); }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_52706(NEWS_ICON, this.field_22789 / 2 + 104, this.field_22790 / 4 + 48 + 48 + 3, 14, 14);
    }
}
