/*
 * Each client tick, switches the value held through mc.field_1690 to field_26664 while the local
 * player aims a gun, and puts the earlier value back once aiming stops or the player is gone.
 */
package com.ralvezo.blockfield.client;

import com.tacz.guns.api.client.gameplay.IClientPlayerGunOperator;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_5498;
import net.minecraft.class_746;

public final class AimCamera {
    /**
     * Value to put back after aiming; null when nothing was switched.
     */
    private static class_5498 restore;

    private AimCamera() {}

    static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(mc -> {
            class_746 player = mc.field_1724;
            if (player == null) {
                // Without a player, the old value is restored only if field_26664 is still set, so
                // a value changed meanwhile is kept.
                if (restore != null && mc.field_1690.method_31044() == class_5498.field_26664) {
                    mc.field_1690.method_31043(restore);
                }
                restore = null;
                return;
            }
            class_5498 current = mc.field_1690.method_31044();
            if (IClientPlayerGunOperator.fromLocalPlayer(player).isAim()) {
                // Saving only when current differs stops later aiming ticks from overwriting
                // restore with field_26664.
                if (current != class_5498.field_26664) {
                    restore = current;
                    mc.field_1690.method_31043(class_5498.field_26664);
                }
            } else if (restore != null) {
                if (current == class_5498.field_26664) mc.field_1690.method_31043(restore);
                restore = null;
            }
        });
    }
}
