// Stand-in for TacZ's WeightModifier: the cache key of a gun's weight (kg).
package com.tacz.guns.resource.modifier.custom;

public final class WeightModifier {
    public static final String ID = "weight";

    private WeightModifier() {}
}
