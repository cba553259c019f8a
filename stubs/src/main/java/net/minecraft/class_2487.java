// Stand-in for Minecraft's class_2487 (NBT compound): named tags with typed getters.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2487 implements class_2520 {
    record Num(byte method_10711, Number value) implements class_2520 {
        @Override public Num method_10707() { return this; }
    }

    record Str(String value) implements class_2520 {
        @Override public byte method_10711() { return 8; }

        @Override public Str method_10707() { return this; }
    }

    private final Map<String, class_2520> tags = new LinkedHashMap<>();

    @Override public byte method_10711() { return 10; }

    @Override public class_2487 method_10707() {
        class_2487 copy = new class_2487();
        tags.forEach((k, v) -> copy.tags.put(k, v.method_10707()));
        return copy;
    }

    public class_2520 method_10566(String key, class_2520 tag) { return tags.put(key, tag); }

    public void method_10569(String key, int value) { tags.put(key, new Num((byte) 3, value)); }

    public void method_10567(String key, byte value) { tags.put(key, new Num((byte) 1, value)); }

    public void method_10556(String key, boolean value) { method_10567(key, (byte) (value ? 1 : 0)); }

    public void method_10582(String key, String value) { tags.put(key, new Str(value)); }

    public class_2520 method_10580(String key) { return tags.get(key); }

    public boolean method_10573(String key, int type) {
        class_2520 tag = tags.get(key);
        return tag != null && (tag.method_10711() == type || type == 99 && tag instanceof Num);
    }

    public int method_10550(String key) { return tags.get(key) instanceof Num n ? n.value().intValue() : 0; }

    public byte method_10571(String key) { return tags.get(key) instanceof Num n ? n.value().byteValue() : 0; }

    public boolean method_10577(String key) { return method_10571(key) != 0; }

    public String method_10558(String key) { return tags.get(key) instanceof Str s ? s.value() : ""; }

    public class_2487 method_10562(String key) { return tags.get(key) instanceof class_2487 c ? c : new class_2487(); }

    /** The list under key when its elements have the type (or it is empty), else a new empty list. */
    public class_2499 method_10554(String key, int type) {
        if (tags.get(key) instanceof class_2499 list && (list.isEmpty() || list.method_10601() == type)) return list;
        return new class_2499();
    }

    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.tags.equals(tags); }

    @Override public int hashCode() { return tags.hashCode(); }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        // Numbers print without type suffixes and strings unescaped, unlike Minecraft's SNBT,
        // which writes a byte as 1b.
        tags.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':')
                .append(v instanceof Str s ? '"' + s.value() + '"' : v instanceof Num n ? n.value() : v));
        return sb.append('}').toString();
    }
}
