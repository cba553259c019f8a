// Stand-in for Minecraft's class_2378 (registry): ids to entries, in registration order.
package net.minecraft;

public interface class_2378<T> extends Iterable<T> {
    class_2960 method_10221(T entry);

    T method_10223(class_2960 id);

    <V extends T> V add(class_2960 id, V entry);

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        return registry.add(id, entry);
    }
}
