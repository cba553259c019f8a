// Stand-in for Minecraft's class_304 (key mapping): bound and default keys, pressed state and click count, the static key map.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 implements Comparable<class_304> {
    private static final Map<String, class_304> field_1657 = new HashMap<>();
    private static final Map<class_3675.class_306, class_304> field_1658 = new HashMap<>();
    private final String field_1660;
    private final class_3675.class_306 field_1654;
    private final String field_1659;
    private class_3675.class_306 field_1655;
    private boolean field_1653;
    private int field_1661;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.field_1660 = translationKey;
        this.field_1655 = type.method_1447(code);
        this.field_1654 = this.field_1655;
        this.field_1659 = category;
        field_1657.put(translationKey, this);
        field_1658.put(this.field_1655, this);
    }

    public static void method_1420(class_3675.class_306 key) {
        class_304 mapping = field_1658.get(key);
        if (mapping != null) {
            ++mapping.field_1661;
        }
    }

    public static void method_1416(class_3675.class_306 key, boolean pressed) {
        class_304 mapping = field_1658.get(key);
        if (mapping != null) {
            mapping.method_23481(pressed);
        }
    }

    public static void method_1426() {
        field_1658.clear();
        for (class_304 mapping : field_1657.values()) {
            field_1658.put(mapping.field_1655, mapping);
        }
    }

    public boolean method_1434() {
        return this.field_1653;
    }

    public boolean method_1436() {
        if (this.field_1661 == 0) {
            return false;
        }
        --this.field_1661;
        return true;
    }

    public void method_23481(boolean pressed) {
        this.field_1653 = pressed;
    }

    public String method_1431() {
        return this.field_1660;
    }

    public class_3675.class_306 method_1429() {
        return this.field_1654;
    }

    public void method_1422(class_3675.class_306 key) {
        this.field_1655 = key;
    }

    public String method_1428() {
        return this.field_1655.method_1441();
    }

    public boolean method_1417(int keyCode, int scanCode) {
        // scanCode is ignored, unlike Minecraft, which matches scancode bindings when keyCode is
        // -1.
        return this.field_1655.method_1442() == class_3675.class_307.field_1668 && this.field_1655.method_1444() == keyCode;
    }

    public class_2561 method_16007() {
        // Always a translation of the key's name; Minecraft may show the keyboard layout's printed
        // name instead.
        return class_2561.method_43471(this.field_1655.method_1441());
    }

    @Override
    public int compareTo(class_304 other) {
        // Orders by translation key only; Minecraft orders by category first.
        return this.field_1660.compareTo(other.field_1660);
    }
}
