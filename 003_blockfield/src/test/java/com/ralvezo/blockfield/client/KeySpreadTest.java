/*
 * Checks that two mappings bound to one key both react to a single press: each reports held and
 * each yields exactly one click, which the first read consumes.
 */
package com.ralvezo.blockfield.client;

import static com.ralvezo.blockfield.TestClient.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ralvezo.blockfield.client.gui.ClientEventHandler;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** Every mapping bound to a key sees its press and its click (KeyMappingSpreadMixin). */
class KeySpreadTest {
    @Test
    void everyMappingOnAKeyReacts() {
        class_304 drop = boot().field_1690.field_1869;
        class_304 rig = ClientEventHandler.RIG_KEY;
        drop.method_1422(rig.method_1429());
        // Called after rebinding drop, so the new binding is in effect before the press.
        class_304.method_1426();

        press(rig);
        assertTrue(drop.method_1434() && rig.method_1434());
        assertTrue(drop.method_1436() && rig.method_1436());
        assertFalse(drop.method_1436() || rig.method_1436(), "one click each");
        release(rig);
        assertFalse(drop.method_1434() || rig.method_1434());
    }
}
