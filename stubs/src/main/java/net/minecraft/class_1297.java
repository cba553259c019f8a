// Stand-in for Minecraft's class_1297 (entity): id, uuid, world, position, rotation, sprinting.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Setting a position stores only the three coordinates, with no bounding box or block position.
 * Yaw is taken even when not finite, where the game discards it, and a tick does nothing.
 */
public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    public class_1937 field_6002;
    private double x, y, z;
    private float yaw, pitch;
    private boolean sprinting;

    protected class_1297(class_1937 world) { this.field_6002 = world; }

    public int method_5628() { return id; }

    public UUID method_5667() { return uuid; }

    public void method_5826(UUID uuid) { this.uuid = uuid; }

    public String method_5845() { return uuid.toString(); }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public class_243 method_19538() { return new class_243(x, y, z); }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float method_36454() { return yaw; }

    public void method_36456(float yaw) { this.yaw = yaw; }

    public float method_36455() { return pitch; }

    public void method_36457(float pitch) { this.pitch = pitch; }

    public class_2350 method_5735() { return class_2350.method_10150(yaw); }

    public boolean method_5624() { return sprinting; }

    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }

    public class_7225.class_7874 method_56673() { return field_6002.method_30349(); }

    public void method_5773() {}
}
