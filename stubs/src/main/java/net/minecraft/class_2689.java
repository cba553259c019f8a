// Stand-in for Minecraft's class_2689 (state manager): every combination of an owner's properties.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class class_2689<O, S> {
    /** Builds the state for one combination of values; table maps every combination to its state. */
    public interface Factory<O, S> {
        S create(O owner, Map<class_2769<?>, Comparable<?>> values, Map<Map<class_2769<?>, Comparable<?>>, S> table);
    }

    private final Map<String, class_2769<?>> properties;
    private final List<S> states;

    private class_2689(O owner, Map<String, class_2769<?>> properties, Factory<O, S> factory) {
        this.properties = Collections.unmodifiableMap(properties);
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (class_2769<?> p : properties.values()) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> v : p.values()) {
                    Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(combo);
                    m.put(p, v);
                    next.add(m);
                }
            }
            combos = next;
        }
        Map<Map<class_2769<?>, Comparable<?>>, S> table = new HashMap<>();
        List<S> built = new ArrayList<>();
        for (Map<class_2769<?>, Comparable<?>> combo : combos) {
            S s = factory.create(owner, Collections.unmodifiableMap(combo), table);
            table.put(combo, s);
            built.add(s);
        }
        this.states = List.copyOf(built);
    }

    public S method_11664() { return states.get(0); }

    public class_2769<?> method_11663(String name) { return properties.get(name); }

    public static class class_2690<O, S> {
        private final O owner;
        private final Map<String, class_2769<?>> properties = new LinkedHashMap<>();

        public class_2690(O owner) { this.owner = owner; }

        public class_2690<O, S> method_11667(class_2769<?>... props) {
            for (class_2769<?> p : props) {
                // Only duplicate names are rejected; Minecraft's builder also rejects names other
                // than lowercase letters, digits and underscores, and properties with fewer than
                // two values.
                if (properties.containsKey(p.name())) throw new IllegalArgumentException(owner + " has duplicate property " + p.name());
                properties.put(p.name(), p);
            }
            return this;
        }

        public class_2689<O, S> build(Factory<O, S> factory) { return new class_2689<>(owner, properties, factory); }
    }
}
