/*
 * Registers four items with identical settings under the mod's namespace as static fields, so
 * registration happens when the class is first initialized. register() exists only to trigger that
 * initialization from the mod initializer, which calls it after ModBlocks.
 */
package com.ralvezo.blockfield.common;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** Registry for Blockfield items. */
public final class ModItems {

    private ModItems() {}

    public static final class_1792 SOVIET_UNIFORM = uniform("soviet_uniform");

    public static final class_1792 NATO_UNIFORM = uniform("nato_uniform");

    public static final class_1792 COMMAND_TABLET = class_2378.method_10230(
            class_7923.field_41178,
            class_2960.method_60655(BlockFieldCommon.MOD_ID, "command_tablet"),
            new class_1792(new class_1792.class_1793().method_7889(1))
    );

    public static final class_1792 CHEST_RIG = class_2378.method_10230(
            class_7923.field_41178,
            class_2960.method_60655(BlockFieldCommon.MOD_ID, "chest_rig"),
            new class_1792(new class_1792.class_1793().method_7889(1))
    );

    public static void register() {
        // Items are defined as static fields; calling this method ensures the class is loaded.
    }

    /**
     * Used by both uniforms; COMMAND_TABLET and CHEST_RIG repeat the same registration inline
     * instead of calling it.
     */
    private static class_1792 uniform(String name) {
        return class_2378.method_10230(
                class_7923.field_41178,
                class_2960.method_60655(BlockFieldCommon.MOD_ID, name),
                new class_1792(new class_1792.class_1793().method_7889(1))
        );
    }
}
