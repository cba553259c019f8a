// Stand-in for Minecraft's class_259 (voxel shapes): building shapes from boxes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_259 {
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 FULL = method_1081(0, 0, 0, 1, 1, 1);

    private class_259() {}

    public static class_265 method_1073() { return EMPTY; }

    public static class_265 method_1077() { return FULL; }

    public static class_265 method_1081(double x1, double y1, double z1, double x2, double y2, double z2) {
        class_238 box = new class_238(x1, y1, z1, x2, y2, z2);
        boolean empty = box.field_1323 == box.field_1320 || box.field_1322 == box.field_1325 || box.field_1321 == box.field_1324;
        return empty ? EMPTY : new class_265(List.of(box));
    }

    /**
     * Only concatenates the box lists; Minecraft's union merges the two shapes into one combined
     * shape.
     */
    public static class_265 method_1084(class_265 a, class_265 b) {
        List<class_238> boxes = new ArrayList<>(a.method_1090());
        boxes.addAll(b.method_1090());
        return new class_265(boxes);
    }
}
