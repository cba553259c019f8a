// Stand-in for ParCool's config: client settings held as values with get and set.
package com.alrex.parcool.config;

import com.alrex.parcool.common.action.impl.FastRun;

public final class ParCoolConfig {
    private ParCoolConfig() {}

    public static final class Client {
        private static final Client INSTANCE = new Client();
        public final Value<FastRun.ControlType> FastRunControl = new Value<>(FastRun.ControlType.PressKey);
        public final Value<Integer> StaminaConsumptionOfFastRun = new Value<>(2);

        private Client() {}

        public static Client getInstance() {
            return INSTANCE;
        }
    }

    public static final class Value<T> {
        private T value;

        Value(T initial) {
            value = initial;
        }

        public T get() { return value; }

        public void set(T value) { this.value = value; }
    }
}
