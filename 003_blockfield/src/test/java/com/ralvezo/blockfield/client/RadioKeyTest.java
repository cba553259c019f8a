package com.ralvezo.blockfield.client;

import static com.ralvezo.blockfield.TestClient.*;
import static com.ralvezo.blockfield.client.gui.ClientEventHandler.RADIO_KEY;
import static org.junit.jupiter.api.Assertions.*;

import com.ralvezo.blockfield.client.gui.ClientEventHandler;
import com.ralvezo.blockfield.network.packet.RadioStateC2SPacket;

import de.maxhenkel.voicechat.voice.client.ClientManager;

import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** The radio key's state goes to the server on change and drives voice chat's push-to-talk. */
class RadioKeyTest {
    @Test
    void radioKeySendsItsStateAndHoldsPushToTalk() throws Exception {
        var log = captureLog();
        // Voice chat registers its own push-to-talk mapping on its client start.
        class_304 ptt = KeyBindingHelper.registerKeyBinding(new class_304("key.push_to_talk", class_3675.class_307.field_1668, 86, "key.categories.voice_chat"));
        class_310 mc = join();
        ticks(1);
        press(RADIO_KEY);
        ticks(3);
        assertTrue(ClientManager.getPttKeyHandler().isPTTDown());
        release(RADIO_KEY);
        ticks(3);
        assertFalse(ClientManager.getPttKeyHandler().isPTTDown());
        assertEquals(List.of(true, false), radioStates());

        // Released while voice chat's own key is down, push-to-talk stays held; an open screen releases the radio.
        press(ptt);
        tap(RADIO_KEY);
        ticks(1);
        assertTrue(ClientManager.getPttKeyHandler().isPTTDown());
        press(RADIO_KEY);
        ticks(1);
        mc.method_1507(new class_442());
        ticks(1);
        assertEquals(List.of(true, false, true, false, true, false), radioStates());
        mc.method_1507(null);

        // Without voice chat's classes: one error, then no more attempts.
        Class<?> alone = withoutPackage(ClientEventHandler.class, "de.maxhenkel.");
        alone.getMethod("init").invoke(null);
        class_304 radio = (class_304) alone.getField("RADIO_KEY").get(null);
        press(radio);
        ticks(3);
        release(radio);
        ticks(1);
        assertEquals(1, log.toString().split("Failed to sync Voice Chat PTT state", -1).length - 1);
    }

    private static List<Boolean> radioStates() {
        return sent(RadioStateC2SPacket.class).stream().map(RadioStateC2SPacket::isHeld).toList();
    }
}
