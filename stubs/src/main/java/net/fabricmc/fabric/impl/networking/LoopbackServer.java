// Stand-in for the game server's network side: asks login queries, holds the connected player, records what clients send and sends payloads to them.
package net.fabricmc.fabric.impl.networking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class LoopbackServer {
    private static final Map<class_2960, ServerPlayNetworking.PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    private static final Map<class_2960, LoginQuery> LOGIN_QUERIES = new LinkedHashMap<>();
    private static final Map<class_3222, List<class_8710>> RECEIVED = new HashMap<>();
    private static class_3222 player;

    private record LoginQuery(Supplier<class_2540> request, Predicate<class_2540> accept) {}

    private LoopbackServer() {}

    /** Each connecting client is asked {@code channel} with a fresh {@code request}; {@code accept} gets its reply (null when not understood) and refuses the login with false. */
    public static synchronized void addLoginQuery(class_2960 channel, Supplier<class_2540> request, Predicate<class_2540> accept) {
        LOGIN_QUERIES.put(channel, new LoginQuery(request, accept));
    }

    public static synchronized void clearLoginQueries() { LOGIN_QUERIES.clear(); }

    /** The player of the connected client, or null. */
    public static synchronized class_3222 player() { return player; }

    /** Every payload {@code player}'s client sent, decoded, in order. */
    public static synchronized List<class_8710> received(class_3222 player) {
        return List.copyOf(RECEIVED.getOrDefault(player, List.of()));
    }

    /** Sends to {@code player}'s client; dropped when that player is not connected. */
    public static void send(class_3222 target, class_8710 payload) {
        byte[] wire = LoopbackConnection.encode(PayloadTypeRegistry.playS2C(), payload);
        if (target != null && target == player()) LoopbackConnection.deliver(wire);
    }

    public static synchronized boolean register(class_2960 id, ServerPlayNetworking.PlayPayloadHandler<?> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    static synchronized boolean hasReceiver(class_2960 id) { return RECEIVERS.containsKey(id); }

    /** Runs every login query through {@code client} (channel, request) -> reply; the refusal reason, or null when all accept. */
    static String login(BiFunction<class_2960, class_2540, class_2540> client) {
        List<Map.Entry<class_2960, LoginQuery>> queries;
        synchronized (LoopbackServer.class) { queries = new ArrayList<>(LOGIN_QUERIES.entrySet()); }
        for (Map.Entry<class_2960, LoginQuery> query : queries) {
            class_2540 reply = client.apply(query.getKey(), query.getValue().request().get());
            if (!query.getValue().accept().test(reply)) return "Login refused on " + query.getKey();
        }
        return null;
    }

    static synchronized class_3222 join(String name, UUID id) {
        player = new class_3222(name, id);
        RECEIVED.put(player, Collections.synchronizedList(new ArrayList<>()));
        return player;
    }

    static synchronized void leave() { player = null; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static void receive(byte[] wire) {
        class_3222 sender = player();
        if (sender == null) throw new IllegalStateException("No player is connected");
        class_8710 payload = LoopbackConnection.decode(PayloadTypeRegistry.playC2S(), wire);
        ServerPlayNetworking.PlayPayloadHandler handler;
        synchronized (LoopbackServer.class) {
            RECEIVED.get(sender).add(payload);
            handler = RECEIVERS.get(payload.method_56479().comp_2242());
        }
        if (handler != null) handler.receive(payload, () -> sender);
    }
}
