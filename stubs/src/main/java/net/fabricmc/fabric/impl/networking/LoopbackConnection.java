// Stand-in for the client's connection to the game server: login queries, then play; every payload crosses as bytes through the codec registered for its direction.
package net.fabricmc.fabric.impl.networking;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import net.fabricmc.fabric.api.client.networking.v1.ClientLoginNetworking;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_320;
import net.minecraft.class_634;
import net.minecraft.class_635;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class LoopbackConnection {
    private static final Map<class_2960, ClientPlayNetworking.PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    private static final Map<class_2960, ClientLoginNetworking.LoginQueryRequestHandler> LOGIN_RECEIVERS = new HashMap<>();
    private static final List<class_8710> DELIVERED = new ArrayList<>();
    private static class_310 client;
    private static class_634 handler;
    private static String address;

    private LoopbackConnection() {}

    /**
     * Logs {@code client}'s session in at {@code address}: answers the server's login queries (waiting for each reply),
     * then starts play with a server player of the session's name and profile id. Null once connected, else the
     * refusal reason. The caller then sets the client's player, world and handler.
     */
    public static String connect(class_310 client, class_634 handler, String address) {
        if (isConnected()) disconnect();
        String refused = LoopbackServer.login((channel, request) -> answer(client, channel, request));
        if (refused != null) return refused;
        class_320 session = client.method_1548();
        LoopbackServer.join(session.method_1676(), session.method_44717());
        synchronized (LoopbackConnection.class) {
            LoopbackConnection.client = client;
            LoopbackConnection.handler = handler;
            LoopbackConnection.address = address;
            DELIVERED.clear();
        }
        return null;
    }

    /** Ends play and fires DISCONNECT; call it before clearing the client's player and world. */
    public static void disconnect() {
        class_310 c;
        class_634 h;
        synchronized (LoopbackConnection.class) {
            if (client == null) return;
            c = client;
            h = handler;
            client = null;
            handler = null;
            address = null;
        }
        LoopbackServer.leave();
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(h, c);
    }

    public static synchronized boolean isConnected() { return client != null; }

    /** The address given to connect while connected, else null. */
    public static synchronized String address() { return address; }

    /** Every payload the server sent this client since it connected, decoded, in order. */
    public static synchronized List<class_8710> delivered() { return List.copyOf(DELIVERED); }

    public static synchronized boolean register(class_2960 id, ClientPlayNetworking.PlayPayloadHandler<?> receiver) {
        return RECEIVERS.putIfAbsent(id, receiver) == null;
    }

    public static synchronized boolean registerLogin(class_2960 channel, ClientLoginNetworking.LoginQueryRequestHandler receiver) {
        return LOGIN_RECEIVERS.putIfAbsent(channel, receiver) == null;
    }

    public static boolean canSend(class_2960 id) { return isConnected() && LoopbackServer.hasReceiver(id); }

    public static void send(class_8710 payload) {
        if (!isConnected()) throw new IllegalStateException("Cannot send packets when not in game!");
        LoopbackServer.receive(encode(PayloadTypeRegistry.playC2S(), payload));
    }

    /** The server opened a screen handler: the client opens its handled screen through the registered factory. */
    static void openScreen(class_3917<?> type, int syncId, class_2561 title) {
        class_310 c;
        synchronized (LoopbackConnection.class) { c = client; }
        if (c != null) class_3929.method_17541(type, c, syncId, title);
    }

    private static class_2540 answer(class_310 client, class_2960 channel, class_2540 request) {
        ClientLoginNetworking.LoginQueryRequestHandler receiver;
        synchronized (LoopbackConnection.class) { receiver = LOGIN_RECEIVERS.get(channel); }
        if (receiver == null) return null;
        List<Runnable> callbacks = new ArrayList<>();
        class_2540 reply;
        try {
            CompletableFuture<class_2540> future = receiver.receive(client, new class_635(), request, callbacks::add);
            reply = future.get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            reply = null;
        }
        callbacks.forEach(Runnable::run);
        return reply;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static void deliver(byte[] wire) {
        class_8710 payload = decode(PayloadTypeRegistry.playS2C(), wire);
        class_310 c;
        ClientPlayNetworking.PlayPayloadHandler receiver;
        synchronized (LoopbackConnection.class) {
            c = client;
            receiver = RECEIVERS.get(payload.method_56479().comp_2242());
            if (c != null) DELIVERED.add(payload);
        }
        if (c != null && receiver != null) receiver.receive(payload, () -> c);
    }

    /** The payload's id, then its codec's bytes. */
    @SuppressWarnings("unchecked")
    static byte[] encode(PayloadTypeRegistry<class_2540> registry, class_8710 payload) {
        class_2960 id = payload.method_56479().comp_2242();
        class_9139<class_2540, class_8710> codec = (class_9139<class_2540, class_8710>) registry.get(id);
        ByteBuf raw = Unpooled.buffer();
        class_2540 buf = new class_2540(raw);
        buf.method_10814(id.toString());
        codec.encode(buf, payload);
        byte[] wire = new byte[raw.readableBytes()];
        raw.readBytes(wire);
        return wire;
    }

    static class_8710 decode(PayloadTypeRegistry<class_2540> registry, byte[] wire) {
        ByteBuf raw = Unpooled.wrappedBuffer(wire);
        class_2540 buf = new class_2540(raw);
        class_2960 id = class_2960.method_60654(buf.method_19772());
        class_8710 payload = registry.get(id).decode(buf);
        if (raw.isReadable()) throw new IllegalStateException("Payload " + id + " left " + raw.readableBytes() + " bytes unread");
        return payload;
    }
}
