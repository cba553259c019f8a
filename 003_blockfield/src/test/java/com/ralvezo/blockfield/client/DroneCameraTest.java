/*
 * Registers a monitor item under its superbwarfare id, spawns an entity to act as the drone and
 * checks DroneCamera.pingSource against the custom data of the held monitor. With Using and Linked
 * both true and LinkedDrone naming the loaded drone, the drone is returned. Turning either flag
 * off, or naming an id that no loaded entity has, gives the player instead.
 */
package com.ralvezo.blockfield.client;

import static com.ralvezo.blockfield.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** The ping source is the linked drone while the player views through a held monitor. */
class DroneCameraTest {
    @Test
    void monitorLinksThePingSourceToItsDrone() {
        class_1792 monitor = item("superbwarfare:monitor", new class_1792(new class_1792.class_1793()));
        class_310 mc = join();
        class_1297 drone = new class_1297(mc.field_1687) {};
        mc.field_1687.method_8649(drone);
        class_2487 data = new class_2487();
        data.method_10556("Using", true);
        data.method_10556("Linked", true);
        // The drone is named by its UUID in string form.
        data.method_10582("LinkedDrone", drone.method_5845());
        mc.field_1724.method_6122(class_1268.field_5808, stack(monitor, data));
        assertSame(drone, DroneCamera.pingSource(mc));

        // Each pass turns one flag off in a tag taken from data, holds a monitor with it and uses
        // the flag name as the failure message.
        for (String flag : new String[] {"Using", "Linked"}) {
            class_2487 off = data.method_10707();
            off.method_10556(flag, false);
            mc.field_1724.method_6122(class_1268.field_5808, stack(monitor, off));
            assertSame(mc.field_1724, DroneCamera.pingSource(mc), flag);
        }
        data.method_10582("LinkedDrone", "00000000-0000-0000-0000-000000000000");
        mc.field_1724.method_6122(class_1268.field_5808, stack(monitor, data));
        assertSame(mc.field_1724, DroneCamera.pingSource(mc), "no loaded entity has that id");
    }
}
