/*
 * Damage source that stores a fixed position when it is built and returns it from both overridden
 * position methods, so the reported position never depends on where the direct or causing entity
 * stands.
 */
package com.ralvezo.blockfield.network;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_6880;
import net.minecraft.class_8110;

public final class PositionedDamageSource extends class_1282 {
    private final class_243 position;

    public PositionedDamageSource(class_6880<class_8110> type, class_1297 direct, class_1297 cause, class_243 position) {
        super(type, direct, cause);
        this.position = position;
    }

    @Override
    public class_243 method_5510() {
        return position;
    }

    @Override
    public class_243 method_48791() {
        return position;
    }
}
