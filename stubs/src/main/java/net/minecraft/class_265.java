// Stand-in for Minecraft's class_265 (voxel shape): a list of boxes.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class class_265 {
    private final List<class_238> boxes;

    class_265(List<class_238> boxes) { this.boxes = List.copyOf(boxes); }

    public List<class_238> method_1090() { return boxes; }

    public boolean method_1110() { return boxes.isEmpty(); }

    /** Drops boxes inside others and merges boxes that share a face exactly, until none change. */
    public class_265 method_1097() {
        List<double[]> list = new ArrayList<>();
        for (class_238 b : boxes) list.add(b.bounds());
        boolean changed = true;
        while (changed) {
            changed = false;
            outer:
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (i == j) continue;
                    double[] merged = merge(list.get(i), list.get(j));
                    if (merged != null) {
                        list.set(i, merged);
                        list.remove(j);
                        changed = true;
                        break outer;
                    }
                }
            }
        }
        list.sort(Comparator.<double[]>comparingDouble(b -> b[1]).thenComparingDouble(b -> b[2]).thenComparingDouble(b -> b[0]));
        List<class_238> out = new ArrayList<>();
        for (double[] b : list) out.add(new class_238(b[0], b[1], b[2], b[3], b[4], b[5]));
        return new class_265(out);
    }

    /** a and b as one box when b lies inside a, or they line up on two axes and touch on the third. */
    private static double[] merge(double[] a, double[] b) {
        if (a[0] <= b[0] && a[1] <= b[1] && a[2] <= b[2] && a[3] >= b[3] && a[4] >= b[4] && a[5] >= b[5]) return a;
        for (int axis = 0; axis < 3; axis++) {
            boolean same = true;
            for (int other = 0; other < 3; other++)
                if (other != axis && (a[other] != b[other] || a[other + 3] != b[other + 3])) same = false;
            if (same && a[axis] <= b[axis + 3] && b[axis] <= a[axis + 3]) {
                double[] m = a.clone();
                m[axis] = Math.min(a[axis], b[axis]);
                m[axis + 3] = Math.max(a[axis + 3], b[axis + 3]);
                return m;
            }
        }
        return null;
    }

    @Override public String toString() { return "Shape" + boxes; }
}
