/*
 * Builds item stacks whose custom data holds a "Slots" list of slot entries, equips each in the
 * player's one-slot accessories "rig" container, and checks whether InventoryTool.hasItem finds
 * the creative ammo box through it. entry writes one slot entry and rig wraps entries into a
 * stack's custom data component. The test defines the "rig" slot type, joins, registers the box
 * item, then runs a table of stacks with expected results. It ends by switching the accessories
 * loaded flag off and back on around two checks.
 */
package com.ralvezo.blockfield.common;

import static org.junit.jupiter.api.Assertions.*;

import com.atsuishio.superbwarfare.tools.InventoryTool;
import com.ralvezo.blockfield.TestClient;

import io.wispforest.accessories.api.AccessoriesCapability;

import java.util.List;

import net.fabricmc.fabric.impl.networking.LoopbackServer;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** The creative ammo box in a rig equipped in the accessories "rig" slot counts for InventoryTool.hasItem. */
class RigAmmoTest {
    /**
     * Two entry shapes: "stack" nests id and count in a compound under the "stack" key, while any
     * other form puts id and Count on the entry itself; Amount is written only when it differs
     * from 1.
     */
    private static class_2487 entry(int slot, String id, String form, int amount) {
        class_2487 e = new class_2487();
        e.method_10567("Slot", (byte) slot);
        if (form.equals("stack")) {
            class_2487 stack = new class_2487();
            stack.method_10582("id", id);
            stack.method_10569("count", 1);
            e.method_10566("stack", stack);
        } else {
            e.method_10582("id", id);
            e.method_10569("Count", 1);
        }
        if (amount != 1) e.method_10569("Amount", amount);
        return e;
    }

    /**
     * Entries keep their argument order in the "Slots" list, which the case with two entries for
     * slot 4 relies on.
     */
    private static class_1799 rig(class_1792 item, class_2487... entries) {
        class_2499 slots = new class_2499();
        slots.addAll(List.of(entries));
        class_2487 data = new class_2487();
        data.method_10566("Slots", slots);
        class_1799 rig = new class_1799(item);
        rig.method_57379(class_9334.field_49628, class_9279.method_57456(data));
        return rig;
    }

    @Test
    void creativeBoxInEquippedRigCountsForHasItem() {
        // Defined with one slot, so index 0 below is the only rig position.
        AccessoriesCapability.defineSlotType("rig", 1);
        TestClient.join();
        class_1792 box = class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655("superbwarfare", "creative_ammo_box"), new class_1792(new class_1792.class_1793()));
        class_3222 player = LoopbackServer.player();
        var equipped = AccessoriesCapability.get(player).getContainers().get("rig").getAccessories();
        String boxId = "superbwarfare:creative_ammo_box", tablet = "blockfield:command_tablet";
        Object[][] cases = {
                {rig(ModItems.CHEST_RIG, entry(3, boxId, "stack", 1)), true},
                {rig(ModItems.CHEST_RIG, entry(0, tablet, "stack", 1), entry(8, boxId, "flat", 1)), true},
                {rig(ModItems.CHEST_RIG, entry(0, tablet, "flat", 1)), false},
                {rig(ModItems.NATO_UNIFORM, entry(0, boxId, "stack", 1)), false},
                {class_1799.field_8037, false},
                // Out of the nine slots, emptied by its amount, or overwritten by a later entry for its slot.
                {rig(ModItems.CHEST_RIG, entry(9, boxId, "flat", 1)), false},
                {rig(ModItems.CHEST_RIG, entry(2, boxId, "flat", 0)), false},
                {rig(ModItems.CHEST_RIG, entry(4, boxId, "stack", 1), entry(4, tablet, "flat", 1)), false},
                {rig(ModItems.CHEST_RIG, entry(5, boxId, "flat", 500)), true}};
        for (Object[] c : cases) {
            // Each case overwrites index 0, so no stack from an earlier case stays equipped.
            equipped.method_5447(0, (class_1799) c[0]);
            assertEquals(c[1], InventoryTool.hasItem(player, box), c[0] + " " + ((class_1799) c[0]).method_57824(class_9334.field_49628));
        }
        // Only the box counts, only for a player, only with the accessories mod.
        assertEquals(false, InventoryTool.hasItem(player, ModItems.COMMAND_TABLET));
        assertEquals(false, InventoryTool.hasItem(null, box));
        FabricLoaderImpl.setModLoaded("accessories", false);
        assertEquals(false, InventoryTool.hasItem(player, box));
        // Turning the flag back on and getting true again shows the false result came from the
        // flag alone.
        FabricLoaderImpl.setModLoaded("accessories", true);
        assertEquals(true, InventoryTool.hasItem(player, box));
    }
}
