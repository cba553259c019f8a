/*
 * Classifies an item stack as one of the supported grenade kinds by its registry id, and gives
 * null for anything else. Three superbwarfare items map one to one. The shared lrtactical
 * throwable item is told apart by a ThrowableId string in its data component.
 */
package com.ralvezo.blockfield.common.grenade;

import java.util.Set;

import net.minecraft.class_1799;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/** Recognizes the supported grenades. */
public final class GrenadeThrowSupport {
    public enum Kind {
        LR,
        SBW_HAND,
        SBW_RGO,
        SBW_M18
    }

    private static final Set<String> LR_THROWABLES = Set.of(
            "lrtactical:m67", "lrtactical:rgn", "lrtactical:smoke_grenade",
            "lrtactical:flash_grenade", "lrtactical:molotov");

    private GrenadeThrowSupport() {
    }

    public static Kind kind(class_1799 stack) {
        // Null and empty stacks give null, just like unsupported items.
        if (stack == null || stack.method_7960()) {
            return null;
        }
        return switch (class_7923.field_41178.method_10221(stack.method_7909()).toString()) {
            case "superbwarfare:hand_grenade" -> Kind.SBW_HAND;
            case "superbwarfare:rgo_grenade" -> Kind.SBW_RGO;
            case "superbwarfare:m18_smoke_grenade" -> Kind.SBW_M18;
            case "lrtactical:throwable" -> LR_THROWABLES.contains(throwableId(stack))
                    ? Kind.LR : null;
            default -> null;
        };
    }

    public static String throwableId(class_1799 stack) {
        class_9279 data = stack.method_57824(class_9334.field_49628);
        // A stack without this data component yields an empty id, which matches no entry of
        // LR_THROWABLES.
        return data == null ? "" : data.method_57461().method_10558("ThrowableId");
    }
}
