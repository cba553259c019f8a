// Stand-in for Minecraft's class_757 (the game renderer): owns the camera.
package net.minecraft;

public class class_757 {
    private final class_4184 field_18765 = new class_4184();

    public class_4184 method_19418() {
        return field_18765;
    }
}
