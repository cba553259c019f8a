// Stand-in for Minecraft's class_2338 (block position): integer coordinates.
package net.minecraft;

/**
 * Final here, so there is no mutable subclass like the BlockPos.Mutable that Minecraft's BlockPos
 * has.
 */
public final class class_2338 {
    private final int x, y, z;

    public class_2338(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public class_2338 method_10079(class_2350 dir, int n) {
        return n == 0 ? this : new class_2338(x + dir.dx * n, y + dir.dy * n, z + dir.dz * n);
    }

    public class_2338 method_10093(class_2350 dir) { return method_10079(dir, 1); }

    public class_2338 method_10086(int n) { return method_10079(class_2350.field_11036, n); }

    public class_2338 method_10087(int n) { return method_10079(class_2350.field_11033, n); }

    @Override public boolean equals(Object o) { return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z; }

    @Override public int hashCode() { return (y + z * 31) * 31 + x; }

    @Override public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
