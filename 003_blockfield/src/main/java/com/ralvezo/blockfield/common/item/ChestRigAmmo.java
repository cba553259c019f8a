/*
 * Decides which stacks may go into a chest rig, and whether a chest rig stack holds the
 * superbwarfare creative ammo box. The holding check reads the rig's saved slot list straight from
 * its data component. It rebuilds each stored stack and flags slots up to
 * ChestRigMenu.RIG_SLOT_COUNT.
 */
package com.ralvezo.blockfield.common.item;

import com.ralvezo.blockfield.common.ModItems;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class ChestRigAmmo {
    private static final class_2960 SUPERB_CREATIVE_BOX = class_2960.method_60655(
            "superbwarfare", "creative_ammo_box");

    private ChestRigAmmo() {
    }

    public static boolean accepts(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        // Any tacz item whose path contains "ammo" passes; from any other namespace, only the
        // creative box id does.
        return ("tacz".equals(id.method_12836()) && id.method_12832().contains("ammo"))
                || SUPERB_CREATIVE_BOX.equals(id);
    }

    public static boolean isSuperbCreativeBox(class_1792 item) {
        return item != null && SUPERB_CREATIVE_BOX.equals(class_7923.field_41178.method_10221(item));
    }

    public static boolean containsSuperbCreativeBox(class_1799 rig,
            class_7225.class_7874 registries) {
        // Empty and non-rig stacks hold nothing; a rig without saved data reads as an empty
        // component, so it has no slots.
        if (rig.method_7960() || !rig.method_31574(ModItems.CHEST_RIG)) {
            return false;
        }
        class_9279 data = rig.method_57825(class_9334.field_49628, class_9279.field_49302);
        class_2499 entries = data.method_57461().method_10554("Slots", 10);
        boolean[] present = new boolean[ChestRigMenu.RIG_SLOT_COUNT];
        for (int i = 0; i < entries.size(); i++) {
            class_2487 entry = entries.method_10602(i);
            int slot = entry.method_10571("Slot");
            // Slot numbers outside 0–8 are skipped, so they never index past present.
            if (slot < 0 || slot >= present.length) {
                continue;
            }

            class_1799 stored;
            // Two entry layouts are read: a nested stack compound decoded with registries, where a
            // failed decode becomes empty, or an id string with a Count.
            if (entry.method_10573("stack", 10)) {
                stored = class_1799.method_57360(registries, entry.method_10562("stack"))
                        .orElse(class_1799.field_8037);
            } else {
                class_2960 id = class_2960.method_12829(entry.method_10558("id"));
                if (id == null) {
                    continue;
                }
                class_1935 item = class_7923.field_41178.method_10223(id);
                stored = new class_1799(item, entry.method_10550("Count"));
            }
            if (stored.method_7960()) {
                continue;
            }
            // Amount, when present, replaces the count, so an Amount of 0 empties the stack and
            // the next guard skips it.
            if (entry.method_10573("Amount", 99)) {
                stored.method_7939(entry.method_10550("Amount"));
            }
            if (!stored.method_7960()) {
                // When two entries share a slot, the later one decides that slot's flag.
                present[slot] = isSuperbCreativeBox(stored.method_7909());
            }
        }
        for (boolean found : present) {
            if (found) {
                return true;
            }
        }
        return false;
    }
}
