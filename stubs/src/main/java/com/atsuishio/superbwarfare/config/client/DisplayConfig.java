// Stand-in for an optional mod's client display config: settings held as values with get and set.
package com.atsuishio.superbwarfare.config.client;

public final class DisplayConfig {
    public static final Value<Boolean> ARMOR_PLATE_HUD = new Value<>(false);

    private DisplayConfig() {}

    public static final class Value<T> {
        private T value;

        Value(T initial) {
            value = initial;
        }

        public T get() { return value; }

        public void set(T value) { this.value = value; }
    }
}
