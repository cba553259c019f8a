/*
 * Reports whether a player wears a chest rig holding the superbwarfare creative ammo box in the
 * Accessories "rig" slot group. The public check rejects non-players and other items and confirms
 * the accessories mod is loaded. Only then does it hand over to a nested class, which alone
 * references the Accessories types.
 */
package com.ralvezo.blockfield.common.compat;

import com.ralvezo.blockfield.common.item.ChestRigAmmo;

import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.AccessoriesContainer;
import io.wispforest.accessories.impl.ExpandedSimpleContainer;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1792;

/** Optional Superb Warfare integration: looks for its creative ammo box in an equipped chest rig. */
public final class SuperbWarfareRigAmmo {
    private SuperbWarfareRigAmmo() {
    }

    public static boolean hasItemInEquippedRig(Object owner, class_1792 item) {
        if (!(owner instanceof class_1657 player) || !ChestRigAmmo.isSuperbCreativeBox(item)) {
            return false;
        }
        if (!FabricLoader.getInstance().isModLoaded("accessories")) {
            return false;
        }

        return Accessories.containsBox(player);
    }

    private static final class Accessories {
        private static boolean containsBox(class_1657 player) {
            AccessoriesCapability capability = AccessoriesCapability.get(player);
            if (capability == null) {
                return false;
            }
            // Without a container named rig, the player has no such slot, so the answer is false.
            AccessoriesContainer container = capability.getContainers().get("rig");
            if (container == null) {
                return false;
            }

            ExpandedSimpleContainer equipped = container.getAccessories();
            // Stops at the first equipped stack that ChestRigAmmo reports as a rig holding the
            // box; the player's registries are passed to decode stored stacks.
            for (int i = 0; i < equipped.method_5439(); i++) {
                if (ChestRigAmmo.containsSuperbCreativeBox(equipped.method_5438(i),
                        player.method_56673())) {
                    return true;
                }
            }
            return false;
        }
    }
}
