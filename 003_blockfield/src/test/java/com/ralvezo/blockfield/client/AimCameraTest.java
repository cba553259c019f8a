package com.ralvezo.blockfield.client;

import static com.ralvezo.blockfield.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tacz.guns.api.client.gameplay.IClientPlayerGunOperator;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** Aiming a gun switches to first person; the previous perspective comes back after. */
class AimCameraTest {
    @Test
    void aimingForcesFirstPersonAndRestores() {
        class_310 mc = join();
        class_315 o = mc.field_1690;
        mc.field_1724.method_6122(class_1268.field_5808, gun(class_2960.method_60655("tacz", "ak47")));
        IClientPlayerGunOperator gun = IClientPlayerGunOperator.fromLocalPlayer(mc.field_1724);

        o.method_31043(class_5498.field_26665);
        gun.aim(true);
        ticks(1);
        assertEquals(class_5498.field_26664, o.method_31044());
        gun.aim(false);
        ticks(1);
        assertEquals(class_5498.field_26665, o.method_31044());

        // The player switched views while aiming: that choice stays. Leaving the world while aiming restores the view.
        gun.aim(true);
        ticks(1);
        o.method_31043(class_5498.field_26666);
        gun.aim(false);
        ticks(1);
        assertEquals(class_5498.field_26666, o.method_31044());
        gun.aim(true);
        ticks(1);
        mc.method_18099();
        ticks(1);
        assertEquals(class_5498.field_26666, o.method_31044());
    }
}
