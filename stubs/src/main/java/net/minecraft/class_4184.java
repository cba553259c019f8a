// Stand-in for Minecraft's class_4184 (the camera): position and yaw.
package net.minecraft;

public class class_4184 {
    private class_243 field_18712 = class_243.field_1353;
    private float field_18718;

    public class_243 method_19326() { return field_18712; }
    public float method_19330() { return field_18718; }

    /** Places the camera, as the renderer does each frame. */
    public void update(class_243 pos, float yaw) {
        this.field_18712 = pos;
        this.field_18718 = yaw;
    }
}
