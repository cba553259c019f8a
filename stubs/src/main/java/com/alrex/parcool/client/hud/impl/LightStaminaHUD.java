// Stand-in for ParCool's light stamina HUD: a small bar that fades out when stamina has not changed for a while.
package com.alrex.parcool.client.hud.impl;

import com.alrex.parcool.api.Stamina;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;

public class LightStaminaHUD {
    private static final long FADE_TICKS = 40;
    private static final int BAR_WIDTH = 80;
    private long lastStaminaChangedTick;
    private int lastValue = -1;

    public void render(class_332 graphics, class_9779 tickCounter) {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null || mc.field_1687 == null) return;
        Stamina stamina = Stamina.get(player);
        long now = mc.field_1687.method_8510();
        if (stamina.getValue() != lastValue) {
            lastValue = stamina.getValue();
            lastStaminaChangedTick = now;
        }
        if (now - lastStaminaChangedTick > FADE_TICKS) return;
        int x = graphics.method_51421() / 2 + 10, y = graphics.method_51443() - 49;
        int filled = BAR_WIDTH * stamina.getValue() / stamina.getMax();
        graphics.method_25294(x, y, x + BAR_WIDTH, y + 3, 0xFF202020);
        graphics.method_25294(x, y, x + filled, y + 3, stamina.isExhausted() ? 0xFFE04040 : 0xFFF0C040);
    }
}
