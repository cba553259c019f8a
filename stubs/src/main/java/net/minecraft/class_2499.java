// Stand-in for Minecraft's class_2499 (NBT list): tags of one type.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> items = new ArrayList<>();

    @Override public byte method_10711() { return 9; }

    public byte method_10601() { return items.isEmpty() ? 0 : items.get(0).method_10711(); }

    @Override public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 t : items) copy.items.add(t.method_10707());
        return copy;
    }

    public class_2487 method_10602(int index) {
        return index >= 0 && index < items.size() && items.get(index) instanceof class_2487 c ? c : new class_2487();
    }

    @Override public class_2520 get(int index) { return items.get(index); }

    @Override public int size() { return items.size(); }

    @Override public class_2520 set(int index, class_2520 tag) { check(tag); return items.set(index, tag); }

    @Override public void add(int index, class_2520 tag) { check(tag); items.add(index, tag); }

    @Override public class_2520 remove(int index) { return items.remove(index); }

    private void check(class_2520 tag) {
        if (!items.isEmpty() && tag.method_10711() != method_10601())
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.method_10711() + " to list of " + method_10601());
    }
}
