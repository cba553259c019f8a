// Stand-in for ParCool's Stamina API: a player's stamina, spent by actions; exhausted once it runs out.
package com.alrex.parcool.api;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1657;

public final class Stamina {
    private static final Map<class_1657, Stamina> ALL = Collections.synchronizedMap(new WeakHashMap<>());
    private final int max = 2000;
    private int value = max;
    private boolean exhausted;

    private Stamina() {}

    public static Stamina get(class_1657 player) {
        return ALL.computeIfAbsent(player, p -> new Stamina());
    }

    public int getValue() { return value; }

    public int getMax() { return max; }

    public boolean isExhausted() { return exhausted; }

    public void consume(int amount) {
        if (amount <= 0) return;
        value = Math.max(0, value - amount);
        if (value == 0) exhausted = true;
    }

    /** Recovers stamina; exhaustion ends once it is full again. */
    public void recover(int amount) {
        if (amount <= 0) return;
        value = Math.min(max, value + amount);
        if (value == max) exhausted = false;
    }
}
