// Stand-in for Minecraft's class_344 (a textured button): a button drawn with a sprite per state.
package net.minecraft;

public class class_344 extends class_4185 {
    protected final class_8666 sprites;

    public class_344(int x, int y, int width, int height, class_8666 sprites, class_4185.class_4241 onPress) {
        super(x, y, width, height, class_2561.method_43470(""), onPress);
        this.sprites = sprites;
    }

    @Override protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_52706(sprites.method_52729(field_22763, field_22762), method_46426(), method_46427(), field_22758, field_22759);
    }
}
