/*
 * Builds the chest rig screen: nine rig slots that accept only ChestRigAmmo stacks up to the int
 * cap, then the player's 27 main and 9 hotbar slots. Menu indices run 0–8 for the rig, 9–35 for
 * the main inventory and 36–44 for the hotbar, and quick move relies on this order. Whether the
 * menu stays open is decided by the rig container.
 */
package com.ralvezo.blockfield.common.item;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

public class ChestRigMenu extends class_1703 {
    public static final int RIG_SLOT_COUNT = 9;
    public static final int RIG_SLOT_CAP = Integer.MAX_VALUE;
    /**
     * Shifts the main inventory rows up: row 0 lands at y 103 - 54 = 49, and rows 1 and 2 at 67
     * and 85. The hotbar is placed separately at 107.
     */
    private static final int PLAYER_INV_OFFSET = -54;

    public static final class_3917<ChestRigMenu> TYPE = class_2378.method_10230(
            class_7923.field_41187, class_2960.method_60655("blockfield", "chest_rig"),
            new class_3917<>(ChestRigMenu::clientMenu, class_7701.field_40182));

    /**
     * Calling this loads the class, which runs the static initializer that registers TYPE as
     * blockfield:chest_rig.
     */
    public static void registerMenu() {
    }

    private final class_1263 rigContainer;

    public ChestRigMenu(int containerId, class_1661 playerInventory, class_1263 rigContainer) {
        super(TYPE, containerId);
        this.rigContainer = rigContainer;
        for (int i = 0; i < RIG_SLOT_COUNT; i++) {
            method_7621(new class_1735(rigContainer, i, 8 + i * 18, 18) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    return isRigAmmo(stack);
                }

                /*
                 * Vanilla Slot clamps stack sizes to getMaxStackSize(); these slots hold the
                 * full int cap of whatever is put in.
                 */
                @Override
                public int method_7675() {
                    return RIG_SLOT_CAP;
                }

                @Override
                public int method_7676(class_1799 stack) {
                    return RIG_SLOT_CAP;
                }
            });
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                method_7621(new class_1735(playerInventory,
                        col + row * 9 + 9, 8 + col * 18, 103 + row * 18 + PLAYER_INV_OFFSET));
            }
        }
        for (int col = 0; col < 9; col++) {
            method_7621(new class_1735(playerInventory,
                    col, 8 + col * 18, 107));
        }
    }

    /**
     * The client-side menu is built over a fresh 9-slot container rather than the real rig.
     */
    private static ChestRigMenu clientMenu(int containerId, class_1661 playerInventory) {
        return new ChestRigMenu(containerId, playerInventory, new class_1277(RIG_SLOT_COUNT));
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return rigContainer.method_5443(player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 from = field_7761.get(index);
        if (!from.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = from.method_7677();
        class_1799 copy = stack.method_7972();
        // Rig stacks go to slots 9–44, filled from the end so the hotbar is tried first; player
        // stacks go to rig slots 0–8. If nothing moves, empty is returned.
        if (index < RIG_SLOT_COUNT) {
            if (!method_7616(stack, RIG_SLOT_COUNT, 45, true)) {
                return class_1799.field_8037;
            }
        } else if (!method_7616(stack, 0, RIG_SLOT_COUNT, false)) {
            return class_1799.field_8037;
        }
        // The source slot is cleared when its stack moved fully, otherwise it is marked changed;
        // the copy taken before the move is returned.
        if (stack.method_7960()) {
            from.method_53512(class_1799.field_8037);
        } else {
            from.method_7668();
        }
        return copy;
    }

    public static boolean isRigAmmo(class_1799 stack) {
        return ChestRigAmmo.accepts(stack);
    }
}
