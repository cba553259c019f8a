/*
 * Checks that sprint follows the sprint key alone. It is on while the key is held with forward and
 * off on the tick the key is released or a screen opens. Double-tapping forward never starts it,
 * and it is blocked while a reload is reported. The test also checks that joining changes
 * ParCool's fast-run control from PressKey to Auto.
 */
package com.ralvezo.blockfield.client;

import static com.ralvezo.blockfield.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import com.alrex.parcool.common.action.impl.FastRun;
import com.alrex.parcool.config.ParCoolConfig;
import com.tacz.guns.api.entity.IGunOperator;
import com.tacz.guns.api.entity.ReloadState;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** Sprint only while its key is held, no double-tap sprint, none while reloading. */
class SprintTest {
    @Test
    void sprintFollowsItsKeyOnly() throws Exception {
        var fastRun = ParCoolConfig.Client.getInstance().FastRunControl;
        // PressKey is set first so the later assertion can see the start overwrite it with Auto.
        fastRun.set(FastRun.ControlType.PressKey);
        class_310 mc = join();
        ticks(1);
        assertEquals(FastRun.ControlType.Auto, fastRun.get());
        class_315 keys = mc.field_1690;
        class_746 player = mc.field_1724;

        press(keys.field_1894);
        press(keys.field_1867);
        ticks(1);
        assertTrue(player.method_5624());
        release(keys.field_1867);
        ticks(1);
        assertFalse(player.method_5624(), "stops on the tick the key is released");
        press(keys.field_1867);
        ticks(1);
        mc.method_1507(new class_490(player));
        ticks(1);
        assertFalse(player.method_5624(), "an open screen counts as released");
        mc.method_1507(null);
        release(keys.field_1867);

        // Double-tapping forward never sprints: the double-tap window is shut at every movement tick.
        var window = class_746.class.getDeclaredField("field_3935");
        // The double-tap window is a private field read by reflection; 0 right after a tap means a
        // second tap has no window to start sprint in.
        window.setAccessible(true);
        // Forward is released and a tick passed so the tap below is a fresh press.
        release(keys.field_1894);
        ticks(1);
        tap(keys.field_1894);
        ticks(1);
        assertEquals(0, window.getInt(player));

        // While TacZ reports a reload, sprint neither stays nor starts.
        press(keys.field_1894);
        press(keys.field_1867);
        ticks(1);
        assertTrue(player.method_5624());
        ReloadState reload = IGunOperator.fromLivingEntity(player).getSynReloadState();
        reload.setStateType(ReloadState.StateType.TACTICAL_RELOAD_FEEDING);
        ticks(1);
        assertFalse(player.method_5624());
        // A second tick checks that sprint does not start again while the reload continues with
        // both keys still held.
        ticks(1);
        assertFalse(player.method_5624());
        reload.setStateType(ReloadState.StateType.NOT_RELOADING);
        ticks(1);
        assertTrue(player.method_5624());
    }
}
