// Stand-in for Minecraft's class_364 (a GUI element receiving mouse and key input).
package net.minecraft;

public interface class_364 {
    default boolean method_25402(double mouseX, double mouseY, int button) { return false; }

    default boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; }

    default boolean method_25405(double mouseX, double mouseY) { return false; }
}
