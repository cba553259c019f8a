// Stand-in for Minecraft's class_630 (model part): a posed tree of boxes that renders its vertices.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Matrix4f;

public final class class_630 {
    public float pivotX, pivotY, pivotZ;
    public float field_3654; // pitch
    public float yaw, roll;
    public boolean field_3665 = true; // visible
    private final List<class_628> cuboids;
    private final Map<String, class_630> children;

    public class_630(List<class_628> cuboids, Map<String, class_630> children) {
        this.cuboids = List.copyOf(cuboids);
        this.children = Map.copyOf(children);
    }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** Copies pivot and rotation from another part. */
    public void copyTransform(class_630 other) {
        pivotX = other.pivotX; pivotY = other.pivotY; pivotZ = other.pivotZ;
        field_3654 = other.field_3654; yaw = other.yaw; roll = other.roll;
    }

    /** Renders this part and its children, when visible, as quads in model units of 1/16 block. */
    public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        if (!field_3665) return;
        matrices.method_22903();
        matrices.method_46416(pivotX / 16f, pivotY / 16f, pivotZ / 16f);
        if (field_3654 != 0 || yaw != 0 || roll != 0) {
            // Only the position matrix is rotated; the game's part rotates the normal matrix too.
            matrices.method_23760().method_23761().rotateZYX(roll, yaw, field_3654);
        }
        Matrix4f pose = matrices.method_23760().method_23761();
        for (class_628 cuboid : cuboids) cuboid.emit(pose, vertices);
        for (class_630 child : children.values()) child.method_22698(matrices, vertices, light, overlay);
        matrices.method_22909();
    }

    /** Stand-in for class_630.class_628 (a box of the part, in model units). */
    public static final class class_628 {
        final float minX, minY, minZ, maxX, maxY, maxZ;

        public class_628(float x, float y, float z, float sizeX, float sizeY, float sizeZ, float dilation) {
            minX = (x - dilation) / 16f; minY = (y - dilation) / 16f; minZ = (z - dilation) / 16f;
            maxX = (x + sizeX + dilation) / 16f; maxY = (y + sizeY + dilation) / 16f; maxZ = (z + sizeZ + dilation) / 16f;
        }

        void emit(Matrix4f pose, class_4588 out) {
            float[][] c = {{minX, minY, minZ}, {maxX, minY, minZ}, {maxX, maxY, minZ}, {minX, maxY, minZ},
                    {minX, minY, maxZ}, {maxX, minY, maxZ}, {maxX, maxY, maxZ}, {minX, maxY, maxZ}};
            int[][] faces = {{0, 1, 2, 3}, {5, 4, 7, 6}, {4, 0, 3, 7}, {1, 5, 6, 2}, {4, 5, 1, 0}, {3, 2, 6, 7}};
            for (int[] face : faces) {
                // Only position and opaque white colour are emitted, and the light and overlay
                // arguments go unused, whereas the game's parts also write texture coordinates,
                // overlay, light and normals.
                for (int i : face) out.method_22918(pose, c[i][0], c[i][1], c[i][2]).method_39415(0xFFFFFFFF);
            }
        }
    }
}
