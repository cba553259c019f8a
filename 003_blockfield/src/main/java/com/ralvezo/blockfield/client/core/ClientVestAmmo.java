/*
 * Counts gun ammunition carried in pockets of chest rigs worn in the Accessories "rig" slot group.
 * It does this on the client, from the rig item's custom data. countAmmoFor walks each rig,
 * expands its nine pockets through innerStacks and readStack, and sums loose ammo stacks and
 * matching ammo boxes. A creative box short-circuits to -1. Without the accessories mod, a
 * capability, or a rig container, the result is 0.
 */
package com.ralvezo.blockfield.client.core;

import com.tacz.guns.api.item.IAmmo;
import com.tacz.guns.api.item.IAmmoBox;

import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.AccessoriesContainer;
import io.wispforest.accessories.impl.ExpandedSimpleContainer;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

@Environment(EnvType.CLIENT)
public final class ClientVestAmmo {
    private ClientVestAmmo() {
    }

    public static boolean hasAmmoFor(class_1657 player, class_1799 gun) {
        // A creative result of -1 also counts as having ammo.
        return countAmmoFor(player, gun) != 0;
    }

    /** Counts matching ammo stored in equipped chest rigs; -1 means a creative ammo box. */
    public static int countAmmoFor(class_1657 player, class_1799 gun) {
        int result = 0;
        if (!FabricLoader.getInstance().isModLoaded("accessories")) {
            return result;
        }
        AccessoriesCapability capability = AccessoriesCapability.get(player);
        if (capability == null) {
            return result;
        }
        AccessoriesContainer container = capability.getContainers().get("rig");
        if (container == null) {
            return result;
        }
        ExpandedSimpleContainer accessories = container.getAccessories();
        for (int accessoryIndex = 0; accessoryIndex < accessories.method_5439(); accessoryIndex++) {
            class_1799 rig = accessories.method_5438(accessoryIndex);
            // Empty slots and any item other than blockfield:chest_rig are skipped.
            if (rig.method_7960() || !"blockfield:chest_rig".equals(itemId(rig))) {
                continue;
            }
            List<class_1799> pockets = innerStacks(rig);
            for (class_1799 pocket : pockets) {
                if ((pocket.method_7909() instanceof IAmmo ammo) && ammo.isAmmoOfGun(gun, pocket)) {
                    // Loose ammunition counts as its stack size.
                    result += pocket.method_7947();
                } else if ((pocket.method_7909() instanceof IAmmoBox box) && box.isAmmoBoxOfGun(gun, pocket)) {
                    if (box.isAllTypeCreative(pocket) || box.isCreative(pocket)) {
                        // Returns -1 at once, dropping whatever was summed so far.
                        return -1;
                    }
                    result += box.getAmmoCount(pocket);
                }
            }
        }
        return result;
    }

    private static String itemId(class_1799 stack) {
        return class_7923.field_41178.method_10221(stack.method_7909()).toString();
    }

    private static List<class_1799> innerStacks(class_1799 rig) {
        // Always returns exactly nine entries, padded with empty stacks. A rig with no custom
        // data, no "Slots" list, or no loaded world yields nine empties.
        List<class_1799> result = new ArrayList<>();
        for (int index = 0; index < 9; index++) {
            result.add(class_1799.field_8037);
        }
        class_9279 customData = rig.method_57824(class_9334.field_49628);
        class_2487 tag = customData == null ? null : customData.method_57461();
        if (tag == null) {
            return result;
        }
        class_638 level = class_310.method_1551().field_1687;
        if (level == null) {
            return result;
        }
        var slotsTag = tag.method_10580("Slots");
        if (!(slotsTag instanceof class_2499 slots)) {
            return result;
        }
        for (int index = 0; index < slots.size(); index++) {
            class_2487 slotTag = slots.method_10602(index);
            int slot = slotTag.method_10571("Slot");
            // Entries with a slot index outside 0 to 8 are ignored. When two entries share an
            // index, the later non-empty one wins.
            if (slot < 0 || slot >= 9) {
                continue;
            }
            class_1799 stack = readStack(slotTag, level);
            if (!stack.method_7960()) {
                result.set(slot, stack);
            }
        }
        return result;
    }

    private static class_1799 readStack(class_2487 slotTag, class_1937 level) {
        // Tag type 10 is an NBT compound, which holds a fully serialized stack; a failed decode
        // yields an empty stack.
        if (slotTag.method_10573("stack", 10)) {
            return class_1799.method_57360(level.method_30349(), slotTag.method_10562("stack")).orElse(class_1799.field_8037);
        }

        // Older entries store a plain item id and count instead of a full stack.
        class_2960 id = class_2960.method_12829(slotTag.method_10558("id"));
        // An id string that cannot be parsed gives an empty stack.
        if (id == null) {
            return class_1799.field_8037;
        }
        class_1792 item = class_7923.field_41178.method_10223(id);
        // Unknown ids resolve to air, which counts as an empty pocket.
        if (item == class_1802.field_8162) {
            return class_1799.field_8037;
        }
        // A missing Count reads as 0, and the resulting empty stack is skipped by innerStacks.
        return new class_1799(item, slotTag.method_10550("Count"));
    }
}
