// Stand-in for Minecraft's class_7923 (built-in registries): blocks, items, screen handler types.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class class_7923 {
    private class_7923() {}

    /**
     * Missing block ids give null here; the game's block registry defaults to air.
     */
    public static final class_2378<class_2248> field_41175 = new Simple<>(null);
    public static final class_2378<class_1792> field_41178 = new Simple<>(() -> class_1802.field_8162);
    public static final class_2378<class_3917<?>> field_41187 = new Simple<>(null);

    /** A map kept in registration order; a missing id gives the default entry when there is one. */
    public static final class Simple<T> implements class_2378<T> {
        private final Map<class_2960, T> byId = new LinkedHashMap<>();
        private final Map<T, class_2960> ids = new java.util.IdentityHashMap<>();
        private final Supplier<T> fallback;

        public Simple(Supplier<T> fallback) { this.fallback = fallback; }

        @Override public class_2960 method_10221(T entry) {
            class_2960 id = ids.get(entry);
            return id != null || fallback == null ? id : ids.get(fallback.get());
        }

        @Override public T method_10223(class_2960 id) {
            T t = id == null ? null : byId.get(id);
            return t != null || fallback == null ? t : fallback.get();
        }

        @Override public <V extends T> V add(class_2960 id, V entry) {
            // A repeated entry under a new id passes here, unlike the game.
            if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration: " + id);
            byId.put(id, entry);
            ids.put(entry, id);
            return entry;
        }

        @Override public Iterator<T> iterator() { return java.util.Collections.unmodifiableCollection(byId.values()).iterator(); }
    }
}
