// Stand-in for Minecraft's class_3929 (the handled screens registry): screen factories by screen handler type, and opening one.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    private class_3929() {}

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        if (PROVIDERS.put(type, provider) != null) throw new IllegalStateException("Duplicate registration for " + type);
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_1703> void method_17541(class_3917<T> type, class_310 client, int id, class_2561 title) {
        class_3930<T, ?> provider = (class_3930<T, ?>) PROVIDERS.get(type);
        // A type with no registered screen throws here, while the game only logs a warning and
        // opens nothing.
        if (provider == null) throw new IllegalStateException("No screen registered for " + type);
        provider.method_17543(title, type, client, id);
    }

    public interface class_3930<T extends class_1703, U extends class_437> {
        default void method_17543(class_2561 title, class_3917<T> type, class_310 client, int id) {
            T handler = type.create(id, client.field_1724.method_31548());
            U screen = create(handler, client.field_1724.method_31548(), title);
            client.field_1724.field_7512 = handler;
            client.method_1507(screen);
        }

        U create(T handler, class_1661 inventory, class_2561 title);
    }
}
