package com.ralvezo.blockfield.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvezo.blockfield.TestClient;
import com.ralvezo.blockfield.client.gui.ClientEventHandler;
import com.ralvezo.blockfield.network.packet.RadioStateC2SPacket;

import de.maxhenkel.voicechat.voice.client.ClientManager;

import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.impl.networking.LoopbackServer;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.junit.jupiter.api.Test;

/** J19: the radio key's state goes to the server on change and drives voice chat's push-to-talk. */
class RadioKeyTest {
    @Test
    void radioKeySendsItsStateAndHoldsPushToTalk() {
        // Voice chat registers its own push-to-talk mapping on its client start.
        class_304 ptt = KeyBindingHelper.registerKeyBinding(new class_304("key.push_to_talk", class_3675.class_307.field_1668, 86, "key.categories.voice_chat"));
        class_310 mc = TestClient.join();
        TestClient.ticks(1);

        TestClient.press(ClientEventHandler.RADIO_KEY);
        TestClient.ticks(3);
        assertTrue(ClientManager.getPttKeyHandler().isPTTDown());
        TestClient.release(ClientEventHandler.RADIO_KEY);
        TestClient.ticks(3);
        assertFalse(ClientManager.getPttKeyHandler().isPTTDown());
        assertEquals(List.of(true, false), radioStates());

        // Released while voice chat's own key is down: push-to-talk stays held.
        TestClient.press(ptt);
        ClientManager.getPttKeyHandler();
        TestClient.press(ClientEventHandler.RADIO_KEY);
        TestClient.ticks(1);
        TestClient.release(ClientEventHandler.RADIO_KEY);
        TestClient.ticks(1);
        assertTrue(ClientManager.getPttKeyHandler().isPTTDown());

        // An open screen releases the radio.
        TestClient.press(ClientEventHandler.RADIO_KEY);
        TestClient.ticks(1);
        mc.method_1507(new net.minecraft.class_500(null));
        TestClient.ticks(1);
        assertEquals(List.of(true, false, true, false, true, false), radioStates());
    }

    private static List<Boolean> radioStates() {
        return LoopbackServer.received(LoopbackServer.player()).stream()
                .filter(p -> p instanceof RadioStateC2SPacket).map(p -> ((RadioStateC2SPacket) p).isHeld()).toList();
    }
}
