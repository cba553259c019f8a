/*
 * Checks that ammo carried in equipped rigs counts for the held tacz gun. Items for ammo, an ammo
 * box and a gun are registered under the tacz namespace, and two guns that use different ammo ids
 * are registered through TimelessAPI. Stacks carry their data as custom data built by tag and
 * stack. The rig helper nests each pocket stack, in encoded form, inside a rig stack's Slots list.
 * With both rig slots filled, the test reads ClientVestAmmo.countAmmoFor directly, then checks the
 * gun's reload test, the animation context's ammo test and the totals the gun HUD draws.
 */
package com.ralvezo.blockfield.client.rig;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvezo.blockfield.TestClient;
import com.ralvezo.blockfield.client.core.ClientVestAmmo;
import com.ralvezo.blockfield.common.ModItems;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IAmmo;
import com.tacz.guns.api.item.IAmmoBox;
import com.tacz.guns.api.item.gun.AbstractGunItem;
import com.tacz.guns.client.animation.statemachine.GunAnimationStateContext;
import com.tacz.guns.client.gui.overlay.GunHudOverlay;
import com.tacz.guns.resource.index.CommonGunIndex;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.impl.ExpandedSimpleContainer;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.impl.networking.LoopbackServer;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** Ammo in equipped rigs counts for the held tacz gun: reload checks and the gun HUD. */
class VestAmmoTest {
    /**
     * A plain item marked as tacz ammo; each stack's AmmoId data says which calibre it is.
     */
    static class Ammo extends class_1792 implements IAmmo {
        Ammo() { super(new class_1792.class_1793()); }
    }

    /**
     * An ammo box that stacks to 1. Its data sets the ammo id and count, or the creative flags.
     */
    static class Box extends class_1792 implements IAmmoBox {
        Box() { super(new class_1792.class_1793().method_7889(1)); }
    }

    /**
     * Registers item in the item registry as tacz:path and returns the same instance with its own
     * type.
     */
    static <T extends class_1792> T register(String path, T item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("tacz", path), item);
    }

    /** A compound from key, value pairs (int, boolean, string or tag values). */
    static class_2487 tag(Object... kv) {
        class_2487 t = new class_2487();
        // Arguments are read in pairs, with the key at each even index. An odd-length list fails
        // with an index error when it reaches the missing value.
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            // Values are tested as Integer, then Boolean, then tag. Anything else is cast to
            // String, so a value such as a double fails with a ClassCastException.
            if (kv[i + 1] instanceof Integer n) t.method_10569(k, n);
            else if (kv[i + 1] instanceof Boolean b) t.method_10556(k, b);
            else if (kv[i + 1] instanceof class_2520 nbt) t.method_10566(k, nbt);
            else t.method_10582(k, (String) kv[i + 1]);
        }
        return t;
    }

    /**
     * Builds a stack of count items whose custom data is the compound made from data; with no data
     * the compound is empty.
     */
    static class_1799 stack(class_1792 item, int count, Object... data) {
        class_1799 stack = new class_1799(item, count);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag(data)));
        return stack;
    }

    /** A rig item whose "Slots" data holds the pockets in slot order, each as a full encoded stack. */
    static class_1799 rig(class_1792 item, class_1799... pockets) {
        // Each pocket becomes an entry with its slot index and a nested stack compound: registry
        // id, count, and the pocket's custom data under components.
        class_2499 slots = new class_2499();
        for (int i = 0; i < pockets.length; i++) {
            slots.add(tag("Slot", i, "stack", tag("id", class_7923.field_41178.method_10221(pockets[i].method_7909()).toString(),
                    "count", pockets[i].method_7947(), "components", tag("minecraft:custom_data", pockets[i].method_57824(class_9334.field_49628).method_57461()))));
        }
        // The rig stack holds the pocket list under Slots.
        return stack(item, 1, "Slots", slots);
    }

    @Test
    void vestAmmoCountsForReloadAndHud() {
        // Defines the rig slot type with 2 slots before the player joins, so the player's rig
        // container has slots 0 and 1.
        AccessoriesCapability.defineSlotType("rig", 2);
        class_310 mc = TestClient.join();
        Ammo ammo = register("ammo", new Ammo());
        Box box = register("ammo_box", new Box());
        AbstractGunItem gunItem = register("modern_kinetic_gun", new AbstractGunItem(new class_1792.class_1793().method_7889(1)) {});
        // ak47 takes 762x39 and m4 takes 556x45. Both have 30 in the second argument, and the
        // reload check below refuses a gun that holds 30.
        TimelessAPI.registerGun(class_2960.method_60655("tacz", "ak47"), new CommonGunIndex(new GunData(class_2960.method_60655("tacz", "762x39"), 30, null, 3)), null);
        TimelessAPI.registerGun(class_2960.method_60655("tacz", "m4"), new CommonGunIndex(new GunData(class_2960.method_60655("tacz", "556x45"), 30, null, 3)), null);
        class_746 player = mc.field_1724;
        // Both guns start with 5 rounds loaded.
        class_1799 ak = stack(gunItem, 1, "GunId", "tacz:ak47", "GunCurrentAmmoCount", 5);
        class_1799 m4 = stack(gunItem, 1, "GunId", "tacz:m4", "GunCurrentAmmoCount", 5);
        player.method_6122(class_1268.field_5808, ak);
        ExpandedSimpleContainer rigs = AccessoriesCapability.get(player).getContainers().get("rig").getAccessories();

        // Matching loose ammo and boxes in every equipped rig add up; other calibres and non-rig items do not.
        rigs.method_5447(0, rig(ModItems.CHEST_RIG, stack(ammo, 20, "AmmoId", "tacz:762x39"), stack(ammo, 7, "AmmoId", "tacz:556x45")));
        // For the ak, 20 loose 762x39 rounds in rig 0 plus a box of 100 in rig 1 make 120. The 7
        // rounds of 556x45 count only for the m4.
        rigs.method_5447(1, rig(ModItems.CHEST_RIG, stack(box, 1, "AmmoId", "tacz:762x39", "AmmoCount", 100)));
        assertEquals(120, ClientVestAmmo.countAmmoFor(player, ak));
        assertEquals(7, ClientVestAmmo.countAmmoFor(player, m4));
        // Put inside a NATO uniform, the same box is not counted, which leaves 20.
        rigs.method_5447(1, rig(ModItems.NATO_UNIFORM, stack(box, 1, "AmmoId", "tacz:762x39", "AmmoCount", 100)));
        assertEquals(20, ClientVestAmmo.countAmmoFor(player, ak));
        // Puts the chest rig with the box back for the checks that follow.
        rigs.method_5447(1, rig(ModItems.CHEST_RIG, stack(box, 1, "AmmoId", "tacz:762x39", "AmmoCount", 100)));

        // Reload from the vest: only the local player's gun below capacity; the animation context only for the held gun.
        assertTrue(gunItem.canReload(player, ak));
        // Reload is allowed at 5 of 30 but refused at 30. It is also refused for the loopback
        // server's player, even with the same gun.
        assertFalse(gunItem.canReload(player, stack(gunItem, 1, "GunId", "tacz:ak47", "GunCurrentAmmoCount", 30)));
        assertFalse(gunItem.canReload(LoopbackServer.player(), ak));
        GunAnimationStateContext context = new GunAnimationStateContext();
        context.setCurrentGunItem(ak);
        assertTrue(context.hasAmmoToConsume());
        context.setCurrentGunItem(m4);
        assertFalse(context.hasAmmoToConsume());
        context.setCurrentGunItem(stack(gunItem, 1, "GunId", "tacz:ak47", "DummyAmmo", 0));
        // An ak47 stack that is not the one in hand finds nothing to consume, even though it
        // shares the gun id.
        assertFalse(context.hasAmmoToConsume());

        // The gun HUD: inventory plus vest, capped at 9999, and the held item's name in place of the version line.
        GunHudOverlay overlay = new GunHudOverlay();
        // Registers the overlay's render as a HUD callback, so every frame draws it.
        HudRenderCallback.EVENT.register(overlay::render);
        // Puts 4 loose rounds in inventory slot 20: 120 in the vest plus 4 shows as /124, next to
        // the 5 loaded.
        player.method_31548().method_5447(20, stack(ammo, 4, "AmmoId", "tacz:762x39"));
        List<String> texts = TestClient.frame().texts();
        assertTrue(texts.containsAll(List.of("5", "/124", ak.method_7964().getString())), texts.toString());
        assertFalse(texts.stream().anyMatch(t -> t.startsWith("TaCZ")));
        player.method_31548().method_5447(21, stack(box, 1, "AmmoId", "tacz:762x39", "AmmoCount", 9990));
        // A 9990-round box in the inventory takes the total past the cap, and the display stops at
        // /9999.
        assertTrue(TestClient.frame().texts().contains("/9999"));
        // Empties the slot, so the cap seen next comes only from the creative box in the vest.
        player.method_31548().method_5447(21, class_1799.field_8037);
        // A creative box in the vest counts -1 and shows the cap.
        for (Object[] creative : new Object[][] {{"Creative", true, "AmmoId", "tacz:762x39"}, {"AllTypeCreative", true}}) {
            // Each creative form replaces rig slot 1. The 20 loose rounds in rig 0 are still
            // there, yet the count is -1.
            rigs.method_5447(1, rig(ModItems.CHEST_RIG, stack(box, 1, creative)));
            assertEquals(-1, ClientVestAmmo.countAmmoFor(player, ak));
            assertTrue(TestClient.frame().texts().contains("/9999"));
        }
    }
}
