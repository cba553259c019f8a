/*
 * Checks the network layer on the loopback connection. Every client-to-server and server-to-client
 * payload is really sent and compared field by field with what arrives. The radio key's presses
 * and releases must reach both the server and the installed voice proxy, and sendToPlayer must
 * deliver only to the connected player. A third test runs each capped string field through its
 * registered codec three ways: at the cap, past it on write, and past it from a writer that
 * ignores the cap; assertArrive and fields compare payloads by reflecting over their own instance
 * fields.
 */
package com.ralvezo.blockfield.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ralvezo.blockfield.TestClient;
import com.ralvezo.blockfield.api.voice.IVoiceProxy;
import com.ralvezo.blockfield.api.voice.VoiceProxyHolder;
import com.ralvezo.blockfield.client.DraslSession;
import com.ralvezo.blockfield.common.grenade.GrenadeThrowMode;
import com.ralvezo.blockfield.client.gui.ClientEventHandler;
import com.ralvezo.blockfield.network.packet.*;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.impl.networking.LoopbackConnection;
import net.fabricmc.fabric.impl.networking.LoopbackServer;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import org.junit.jupiter.api.Test;

/** Payloads over the loopback connection, the radio state on the voice proxy, sendToPlayer. */
class NetworkTest {
    /** Every payload crosses through its registered codec and arrives equal; the radio key reaches the voice proxy. */
    @Test
    void payloadsCrossTheConnectionAndTheRadioReachesTheVoiceProxy() throws Exception {
        class_310 mc = TestClient.join();
        class_3222 player = LoopbackServer.player();
        // The received and delivered lists keep growing over the whole run, so their sizes are
        // taken first and only the new tail is compared.
        int sentBefore = LoopbackServer.received(player).size(), deliveredBefore = LoopbackConnection.delivered().size();
        List<class_8710> c2s = List.of(new RadioStateC2SPacket(false), new MenuActionC2SPacket("join:ab-1"),
                RigOpenC2SPacket.INSTANCE, new GrenadeThrowC2SPacket(-2, 127));
        for (class_8710 p : c2s) ClientPlayNetworking.send(p);
        assertArrive(c2s, LoopbackServer.received(player).subList(sentBefore, sentBefore + c2s.size()));

        // These payloads mix empty JSON lists, non-ASCII text, and negative and fractional
        // numbers, so a lossy encoding shows up as a field mismatch.
        List<class_8710> s2c = List.of(new OpenClassMenuS2CPacket("[]", true), new OpenMenuS2CPacket("{\"id\":\"m\",\"update\":true}"),
                new OpenSpawnMenuS2CPacket("[]", "верхний_map"), new UpdateUIS2CPacket("{\"x\":1}"), new TicketUpdatePacket(-5, 250),
                new ScoreDeltaPacket(UUID.randomUUID(), -1, 2, -12.5, -30, "sniper"), new DraslSession.Payload("tok", "00ff"));
        for (class_8710 p : s2c) NetworkHandler.sendToPlayer(player, p);
        mc.method_1507(null);
        assertArrive(s2c, LoopbackConnection.delivered().subList(deliveredBefore, LoopbackConnection.delivered().size()));

        // Radio key: the no-op proxy takes the first press; then a set proxy gets the sender's id, and setProxy(null) keeps it.
        List<String> radio = new ArrayList<>();
        TestClient.press(ClientEventHandler.RADIO_KEY);
        // One tick lets the client handle the press and send the held state.
        TestClient.ticks(1);
        VoiceProxyHolder.setProxy(new IVoiceProxy() {
            public void setPlayerToRadioGroup(class_3222 p, String g) {}
            public void removePlayerFromRadioGroup(class_3222 p) {}
            public void clearGroups(List<class_3222> players) {}
            public void setRadioHeld(UUID id, boolean held) { radio.add(id + "=" + held); }
        });
        IVoiceProxy proxy = VoiceProxyHolder.getProxy();
        VoiceProxyHolder.setProxy(null);
        assertSame(proxy, VoiceProxyHolder.getProxy());
        // Release then press: the proxy sees false and then true, each keyed by the connected
        // player's UUID.
        TestClient.release(ClientEventHandler.RADIO_KEY);
        TestClient.ticks(1);
        TestClient.press(ClientEventHandler.RADIO_KEY);
        TestClient.ticks(2);
        assertEquals(List.of(player.method_5667() + "=false", player.method_5667() + "=true"), radio);
        List<class_8710> got = LoopbackServer.received(player);
        // The server got three radio packets, the first from the press made before the proxy was
        // set, so packets are sent whichever proxy is installed.
        assertEquals(List.of(true, false, true), got.subList(sentBefore + c2s.size(), got.size()).stream().map(p -> ((RadioStateC2SPacket) p).isHeld()).toList());
        // The key is released at the end so it is not left held.
        TestClient.release(ClientEventHandler.RADIO_KEY);
        TestClient.ticks(1);
    }

    /** The game server's sendToPlayer reaches that player's client only. */
    @Test
    void sendToPlayerDeliversToThatPlayersClient() {
        TestClient.join();
        int before = LoopbackConnection.delivered().size();
        // A player created here has no loopback client, so nothing is delivered and the delivered
        // list keeps its size.
        NetworkHandler.sendToPlayer(new class_3222("Other", UUID.randomUUID()), new TicketUpdatePacket(1, 1));
        assertEquals(before, LoopbackConnection.delivered().size());
        NetworkHandler.sendToPlayer(LoopbackServer.player(), new TicketUpdatePacket(7, 9));
        // The packet for the connected player is the first one after the baseline.
        TicketUpdatePacket got = (TicketUpdatePacket) LoopbackConnection.delivered().get(before);
        assertEquals(List.of(7, 9), List.of(got.redTickets, got.blueTickets));
    }

    /** The string caps the packets name hold on write and on read, through the codecs as registered; at the cap they pass. */
    @Test
    void stringsPastTheirCapFailOnWriteAndRead() throws Exception {
        // Boot is enough here, because the codecs are taken from the payload registries rather
        // than used over a connection.
        TestClient.boot();
        // Each case pairs a registry side, a cap in characters and a maker that puts the test
        // string into the capped field, with the other fields fixed.
        record Cap(PayloadTypeRegistry<class_2540> side, int max, Function<String, class_8710> make) {}
        for (Cap cap : List.of(
                new Cap(PayloadTypeRegistry.playC2S(), 256, MenuActionC2SPacket::new),
                new Cap(PayloadTypeRegistry.playS2C(), 256, s -> new OpenSpawnMenuS2CPacket("[]", s)),
                new Cap(PayloadTypeRegistry.playS2C(), 262144, s -> new OpenSpawnMenuS2CPacket(s, "m")),
                new Cap(PayloadTypeRegistry.playS2C(), 262144, s -> new OpenClassMenuS2CPacket(s, false)),
                new Cap(PayloadTypeRegistry.playS2C(), 262144, OpenMenuS2CPacket::new),
                new Cap(PayloadTypeRegistry.playS2C(), 262144, UpdateUIS2CPacket::new),
                new Cap(PayloadTypeRegistry.playS2C(), 2048, s -> new DraslSession.Payload(s, "k")),
                new Cap(PayloadTypeRegistry.playS2C(), 64, s -> new DraslSession.Payload("t", s)))) {
            // The at-cap string is made of é, two bytes each in UTF-8, so 256 characters are 512
            // bytes and still pass; the cap therefore counts characters, and one extra plain x
            // goes over it.
            class_8710 atCap = cap.make().apply("é".repeat(cap.max())), over = cap.make().apply("x".repeat(cap.max() + 1));
            @SuppressWarnings("unchecked")
            class_9139<class_2540, class_8710> codec = (class_9139<class_2540, class_8710>) cap.side().get(atCap.method_56479().comp_2242());
            ByteBuf raw = Unpooled.buffer();
            codec.encode(new class_2540(raw), atCap);
            // Decoding the bytes just written must give back equal field values.
            assertEquals(fields(atCap), fields(codec.decode(new class_2540(raw))));
            assertThrows(IllegalArgumentException.class, () -> codec.encode(new class_2540(Unpooled.buffer()), over));
            // A writer without the cap (another client or server) produces bytes the reader refuses.
            ByteBuf wide = Unpooled.buffer();
            // This writer subclass raises every string cap to 1 << 20 (1048576), so the over-long
            // string is written and only the reader's cap can catch it.
            codec.encode(new class_2540(wide) {
                @Override public class_2540 method_10788(String s, int max) { return super.method_10788(s, 1 << 20); }
            }, over);
            assertThrows(RuntimeException.class, () -> codec.decode(new class_2540(wide)), cap.toString());
        }
        // The game server reads a throw's grip by its wire id; an unknown id is refused.
        assertEquals(GrenadeThrowMode.UNDERHAND, GrenadeThrowMode.fromWireId(GrenadeThrowMode.UNDERHAND.wireId()));
        // 2 is not the wire id of any mode, so fromWireId throws instead of picking a default.
        assertThrows(IllegalArgumentException.class, () -> GrenadeThrowMode.fromWireId(2));
    }

    /**
     * Payloads must match pairwise in order, with the same class and equal instance field values.
     */
    private static void assertArrive(List<class_8710> sent, List<class_8710> got) throws Exception {
        assertEquals(sent.size(), got.size());
        for (int i = 0; i < sent.size(); i++) {
            assertSame(sent.get(i).getClass(), got.get(i).getClass());
            assertEquals(fields(sent.get(i)), fields(got.get(i)));
        }
    }

    /**
     * Both payloads of a pair share one class, so their lists line up field by field; static and
     * inherited fields are not compared.
     */
    private static List<Object> fields(Object payload) throws Exception {
        List<Object> out = new ArrayList<>();
        for (Field f : payload.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            // setAccessible lets private fields be read.
            f.setAccessible(true);
            out.add(f.get(payload));
        }
        return out;
    }
}
