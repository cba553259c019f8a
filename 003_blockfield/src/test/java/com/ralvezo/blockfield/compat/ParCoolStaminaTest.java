package com.ralvezo.blockfield.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alrex.parcool.api.Stamina;
import com.alrex.parcool.client.hud.impl.LightStaminaHUD;
import com.alrex.parcool.common.action.Action;
import com.alrex.parcool.common.action.ActionProcessor;
import com.alrex.parcool.common.action.impl.FastRun;
import com.ralvezo.blockfield.TestClient;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.resource.index.CommonGunIndex;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;

/** Fast run stamina scaled by the held gun's weight; ParCool's light stamina HUD never fades, hidden under the player list. */
class ParCoolStaminaTest {
    @Test
    void fastRunCostsByGunWeightAndStaminaHudStays() {
        class_310 mc = TestClient.join();
        class_746 player = mc.field_1724;
        class_2960 gunId = class_2960.method_60655("tacz", "m249");
        TimelessAPI.registerGun(gunId, new CommonGunIndex(new GunData(class_2960.method_60655("tacz", "556x45"), 100, null, 3f)), null);
        player.method_6122(class_1268.field_5808, TestClient.gun(gunId));
        Stamina stamina = Stamina.get(player);

        // ParCool ticks the player's actions: fast run costs 2 a tick, 3 kg make it 3.5, charged 3 then 4.
        FastRun fastRun = new FastRun();
        fastRun.setDoing(true);
        ActionProcessor running = new ActionProcessor(List.of(fastRun));
        running.onTick(player);
        assertEquals(1997, stamina.getValue());
        running.onTick(player);
        assertEquals(1993, stamina.getValue());
        // Another action with a gun, and fast run with empty hands, cost what they say.
        Action vault = new Action() {
            @Override
            public int getStaminaConsumption() { return 2; }
        };
        vault.setDoing(true);
        new ActionProcessor(List.of(vault)).onTick(player);
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        running.onTick(player);
        assertEquals(1989, stamina.getValue());

        // The light stamina HUD, as ParCool draws it each frame: still shown 100 ticks after the last change.
        LightStaminaHUD hud = new LightStaminaHUD();
        HudRenderCallback.EVENT.register(hud::render);
        assertEquals(1, bars(TestClient.frame()));
        TestClient.ticks(100);
        assertEquals(1, bars(TestClient.frame()));
        TestClient.press(mc.field_1690.field_1907);
        assertEquals(0, bars(TestClient.frame()));
        TestClient.release(mc.field_1690.field_1907);
        assertEquals(1, bars(TestClient.frame()));
    }

    /** The stamina bar's 80-pixel track. */
    private static long bars(class_332 g) {
        return g.fills.stream().filter(f -> f.color() == 0xFF202020 && f.x2() - f.x1() == 80).count();
    }
}
