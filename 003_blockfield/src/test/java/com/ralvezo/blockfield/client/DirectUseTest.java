/*
 * Registers a medical kit under its superbwarfare id and builds a block that counts its uses. It
 * places that block ahead of the joined player, aims at it and taps the use key. With the kit in
 * hand, only the item's own use runs and the hand swings. With a plain item afterwards, the block
 * is used as usual.
 */
package com.ralvezo.blockfield.client;

import static com.ralvezo.blockfield.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** The medical kit is used directly while aiming at a block (ThrowableUseMixin). */
class DirectUseTest {
    /**
     * Static counters let the anonymous item and block record calls, since Java lambdas and inner
     * classes cannot change captured locals.
     */
    static int blockUses, itemUses;

    @Test
    void medicalKitSkipsTheAimedBlock() {
        class_1792.class_1793 settings = new class_1792.class_1793();
        class_1792 kit = item("superbwarfare:medical_kit", new class_1792(settings) {
            @Override public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
                itemUses++;
                return new class_1271<>(class_1269.field_5812, user.method_5998(hand));
            }
        });
        class_2248 lever = new class_2248(class_4970.class_2251.method_9637()) {
            @Override protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
                blockUses++;
                return class_1269.field_5812;
            }
        };
        class_310 mc = join();
        class_2338 pos = new class_2338(0, 64, 2);
        mc.field_1687.method_8652(pos, lever.method_9564(), 3);
        // The hit result is set by hand so that the use key targets the lever whatever the camera
        // faces.
        mc.field_1765 = new class_3965(new class_243(0.5, 64.5, 2), class_2350.field_11043, pos, false);

        mc.field_1724.method_6122(class_1268.field_5808, new class_1799(kit));
        tap(mc.field_1690.field_1904);
        assertEquals(1, itemUses);
        assertEquals(0, blockUses);
        assertTrue(mc.field_1724.field_6252, "a successful use swings the hand");

        mc.field_1724.method_6122(class_1268.field_5808, new class_1799(item("blockfield_test:bandage", new class_1792(settings))));
        // Five ticks pass between the taps, giving the first use's delay time to run out;
        // GrenadeThrowTest sees 4 in that delay field after a use.
        ticks(5);
        tap(mc.field_1690.field_1904);
        assertEquals(1, blockUses, "other items use the block as the game does");
    }
}
