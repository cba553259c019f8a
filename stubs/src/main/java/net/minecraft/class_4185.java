// Stand-in for Minecraft's class_4185 (a button) with its builder and press action.
package net.minecraft;

public class class_4185 extends class_339 {
    protected final class_4241 field_22767;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.field_22767 = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    public void method_25306() { field_22767.onPress(this); }

    @Override public void method_25348(double mouseX, double mouseY) { method_25306(); }

    @Override protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426(), y = method_46427();
        // Flat colour fills replace the textured sprites that the game draws for a button.
        int fill = !field_22763 ? 0xFF2C2C2C : field_22762 ? 0xFF7F7F9F : 0xFF6F6F6F;
        context.method_25294(x, y, x + field_22758, y + field_22759, fill);
        class_327 font = class_310.method_1551() != null ? class_310.method_1551().field_1772 : new class_327();
        context.method_27534(font, method_25369(), x + field_22758 / 2, y + (field_22759 - 8) / 2, field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    @Override public void method_47399(class_6382 output) { method_37021(output); }

    @Override public String toString() { return "Button[" + method_25369().getString() + " @" + method_46426() + "," + method_46427() + "]"; }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() { return new class_4185(x, y, width, height, message, onPress); }
    }
}
