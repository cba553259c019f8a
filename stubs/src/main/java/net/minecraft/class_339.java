// Stand-in for Minecraft's class_339 (a clickable widget): bounds, message, active/visible flags, hover, tooltip and click.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364 {
    private int x;
    private int y;
    protected int field_22758;
    protected int field_22759;
    private class_2561 message;
    protected boolean field_22762;
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    private class_7919 tooltip;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() { return x; }

    public int method_46427() { return y; }

    public void method_46419(int y) { this.y = y; }

    public void method_48229(int x, int y) { this.x = x; this.y = y; }

    public class_2561 method_25369() { return message; }

    public void method_47400(class_7919 tooltip) { this.tooltip = tooltip; }

    public boolean method_25367() { return field_22762; }

    /** Draws the widget when visible; a hovered widget with a tooltip draws it after. */
    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        field_22762 = mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
        method_48579(context, mouseX, mouseY, delta);
        if (field_22762 && tooltip != null) {
            class_327 font = class_310.method_1551() != null ? class_310.method_1551().field_1772 : new class_327();
            context.method_51434(font, tooltip.lines(font), mouseX, mouseY);
        }
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    public abstract void method_47399(class_6382 output);

    protected void method_37021(class_6382 output) {
        output.add(message);
    }

    @Override public boolean method_25405(double mouseX, double mouseY) {
        return field_22763 && field_22764 && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    @Override public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22763 || !field_22764 || button != 0 || !method_25405(mouseX, mouseY)) return false;
        class_310 client = class_310.method_1551();
        method_25354(client == null ? null : client.method_1483());
        method_25348(mouseX, mouseY);
        return true;
    }

    public void method_25348(double mouseX, double mouseY) {}

    public void method_25354(class_1144 soundManager) {
        // The game plays the button click sound here, while this stub only increments the
        // manager's played counter.
        if (soundManager != null) soundManager.played++;
    }
}
