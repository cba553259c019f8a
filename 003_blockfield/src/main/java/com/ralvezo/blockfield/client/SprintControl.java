/*
 * Makes sprinting follow the sprint key strictly, so the player sprints only while that key is
 * held. At the end of every client tick it first pins ParCool's fast-run control to Auto when that
 * mod is loaded, then stops the local player's sprint if the key is not held. The ParCool access
 * is kept in a nested holder, so its reflection runs only on first use.
 */
package com.ralvezo.blockfield.client;

import com.alrex.parcool.common.action.impl.FastRun;
import com.alrex.parcool.config.ParCoolConfig;

import java.lang.reflect.Method;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

public final class SprintControl {
    private SprintControl() {
    }

    static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(SprintControl::onEndClientTick);
    }

    private static void onEndClientTick(class_310 mc) {
        forceParCoolToFollowVanillaSprint();
        if (mc.field_1724 == null || mc.field_1690 == null) {
            return;
        }
        // While a screen is open, the key counts as released, so opening a menu ends the sprint.
        boolean sprintKeyDown = mc.field_1755 == null && mc.field_1690.field_1867.method_1434();
        if (shouldStopSprint(sprintKeyDown, mc.field_1724.method_5624())) {
            mc.field_1724.method_5728(false);
        }
    }

    static boolean shouldStopSprint(boolean sprintKeyDown, boolean sprinting) {
        // Sprint stops only in the case of sprinting with the key up; every other combination
        // returns false.
        return sprinting && !sprintKeyDown;
    }

    private static void forceParCoolToFollowVanillaSprint() {
        if (!FabricLoader.getInstance().isModLoaded("parcool")) {
            return;
        }
        ParCoolBridge.forceAuto();
    }

    /**
     * Holder class whose static initializer runs on the first forceAuto call, which happens only
     * after the ParCool check.
     */
    private static final class ParCoolBridge {
        private static final Object CONTROL;
        private static final Method GET;
        private static final Method SET;

        static {
            try {
                CONTROL = ParCoolConfig.Client.class
                        .getField("FastRunControl")
                        .get(ParCoolConfig.Client.getInstance());
                GET = CONTROL.getClass().getMethod("get");
                SET = CONTROL.getClass().getMethod("set", Object.class);
            } catch (ReflectiveOperationException e) {
                // A failed lookup aborts class initialization. Later uses of the class then fail
                // with NoClassDefFoundError.
                throw new ExceptionInInitializerError(e);
            }
        }

        private static final Object AUTO = FastRun.ControlType.Auto;
    
        private static void forceAuto() {
            try {
                // Compares by identity with the enum constant and writes only when the setting
                // differs from Auto.
                if (GET.invoke(CONTROL) != AUTO) {
                    SET.invoke(CONTROL, AUTO);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("ParCool FastRunControl", e);
            }
        }
    }
}
