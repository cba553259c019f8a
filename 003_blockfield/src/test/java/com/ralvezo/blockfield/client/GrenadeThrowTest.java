/*
 * Registers two throwables under other mods' ids, joins, and drives the attack and use keys.
 * Holding attack sends an overhand throw packet, starts the item use and keeps the use key down
 * until attack is released or the client disconnects. Tapping use sends an underhand packet and
 * leaves 4 in the client's field_1752. Each throw draws its label in the frame. Unsupported items
 * attack as usual.
 */
package com.ralvezo.blockfield.client;

import static com.ralvezo.blockfield.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ralvezo.blockfield.common.grenade.GrenadeThrowSupport;
import com.ralvezo.blockfield.network.packet.GrenadeThrowC2SPacket;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** Attack throws a held grenade overhand, use underhand (GrenadeInputMixin). */
class GrenadeThrowTest {
    /** A throwable: using it starts charging the throw. */
    static class Charged extends class_1792 {
        Charged() { super(new class_1792.class_1793()); }

        @Override public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
            user.method_6019(hand);
            return class_1271.method_22427(user.method_5998(hand));
        }
    }

    @Test
    void attackThrowsOverhandAndUseUnderhand() throws Exception {
        class_1792 grenade = item("superbwarfare:hand_grenade", new Charged());
        class_1792 lr = item("lrtactical:throwable", new Charged());
        // The server receiver ignores payloads; the test reads what the client sent through sent()
        // instead.
        ServerPlayNetworking.registerGlobalReceiver(GrenadeThrowC2SPacket.TYPE, (payload, context) -> {});
        class_310 mc = join();
        class_315 keys = mc.field_1690;
        hold(mc, new class_1799(grenade));

        press(keys.field_1886);
        ticks(1);
        // The first field is 0 for this attack-key throw and 1 for the use-key throw below.
        assertEquals(List.of(new GrenadeThrowC2SPacket(0, 2)), sent(GrenadeThrowC2SPacket.class));
        assertTrue(mc.field_1724.method_6115());
        ticks(30);
        assertTrue(keys.field_1904.method_1434(), "the use key follows the held attack key");
        assertTrue(frame().texts().contains("ДАЛЬНИЙ БРОСОК · 1.5 с"));
        release(keys.field_1886);
        ticks(1);
        assertFalse(keys.field_1904.method_1434());
        press(keys.field_1886);
        ticks(1);
        assertEquals(1, sent(GrenadeThrowC2SPacket.class).size(), "no second throw while charging");
        mc.method_18099();
        assertFalse(keys.field_1904.method_1434(), "disconnect releases the use key");
        release(keys.field_1886);

        mc = join();
        hold(mc, new class_1799(grenade));
        tap(keys.field_1904);
        assertEquals(List.of(new GrenadeThrowC2SPacket(1, 2)), sent(GrenadeThrowC2SPacket.class));
        // field_1752 is private, so reflection reads it after the use-key tap.
        var cooldown = class_310.class.getDeclaredField("field_1752");
        cooldown.setAccessible(true);
        assertEquals(4, cooldown.getInt(mc));
        assertTrue(frame().texts().contains("КОРОТКИЙ БРОСОК · 0.0 с"));

        // An unsupported item attacks as usual; lrtactical's throwable counts only with a listed ThrowableId.
        mc.field_1724.method_6021();
        class_2487 data = new class_2487();
        data.method_10582("ThrowableId", "lrtactical:knife");
        // A knife ThrowableId leaves the item unsupported, so the attack tap swings the hand and
        // adds no packet.
        hold(mc, stack(lr, data));
        tap(keys.field_1886);
        assertTrue(mc.field_1724.field_6252);
        assertEquals(1, sent(GrenadeThrowC2SPacket.class).size());
        data.method_10582("ThrowableId", "lrtactical:m67");
        // With m67 as its ThrowableId, the same item is classed as the LR kind.
        assertEquals(GrenadeThrowSupport.Kind.LR, GrenadeThrowSupport.kind(stack(lr, data)));
    }

    /**
     * Selects hotbar slot 2, puts the stack there and clears the swing flag, so a later check sees
     * only a swing that follows.
     */
    private static void hold(class_310 mc, class_1799 stack) {
        mc.field_1724.method_31548().field_7545 = 2;
        mc.field_1724.method_31548().method_5447(2, stack);
        mc.field_1724.field_6252 = false;
    }
}
