// Stand-in for Minecraft's class_437 (a screen): init on open, children and drawables, render, clicks and keys routed to children, ESC closing.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class class_437 implements class_364 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_310 field_22787;
    protected class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();
    private class_364 focused;

    protected class_437(class_2561 title) { this.field_22785 = title; }

    /** Opens the screen at the given size: clears the children and runs init. */
    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() {}

    public void method_25393() {}

    public void method_25432() {}

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4068 drawable : List.copyOf(drawables)) drawable.method_25394(context, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // A flat translucent fill replaces the blurred background that the game draws.
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    public List<? extends class_364> method_25396() { return Collections.unmodifiableList(children); }

    protected <T extends class_364 & class_4068> T method_37063(T widget) {
        drawables.add(widget);
        children.add(widget);
        return widget;
    }

    protected <T extends class_364> T method_25429(T child) {
        children.add(child);
        return child;
    }

    protected void method_37066(class_364 child) {
        children.remove(child);
        drawables.remove(child);
        if (focused == child) focused = null;
    }

    protected void method_37067() {
        children.clear();
        drawables.clear();
        focused = null;
    }

    @Override public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : List.copyOf(children)) {
            if (child.method_25402(mouseX, mouseY, button)) {
                focused = child;
                return true;
            }
        }
        return false;
    }

    @Override public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && method_25422()) {
            method_25419();
            return true;
        }
        // Only the focused child gets other keys here, while the game's screen also moves focus
        // with Tab and the arrow keys.
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    public boolean method_25422() { return true; }

    public boolean method_25421() { return true; }

    public void method_25419() { if (field_22787 != null) field_22787.method_1507(null); }
}
