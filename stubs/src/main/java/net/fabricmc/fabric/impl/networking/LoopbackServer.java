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
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class LoopbackServer {
    private static final Map<class_2960, ServerPlayNetworking.PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    private static final Map<class_2960, LoginQuery> LOGIN_QUERIES = new LinkedHashMap<>();
    private static final Map<class_3222, List<class_8710>> RECEIVED = new HashMap<>();
    private static class_3222 player;
    /** The world the server's players are in. */
    public static final class_1937 WORLD = new class_1937(class_1937.field_25179, false);
    private static final Map<class_3222, class_1277> RIGS = new HashMap<>();
    private static int syncId;

    static {
        // The game server's own receiver: the rig open request opens the chest rig menu on the sender's rig.
        RECEIVERS.put(class_2960.method_60655("blockfield", "rig_open"), (payload, context) -> openRig(context.player()));
    }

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

    /** Removes a receiver (a server without it), returning it. */
    public static synchronized ServerPlayNetworking.PlayPayloadHandler<?> unregister(class_2960 id) { return RECEIVERS.remove(id); }

    /** Opens a screen handler, built with the next sync id, as the player's current one; that player's client opens its screen. */
    public static <T extends class_1703> T openMenu(class_3222 target, IntFunction<T> factory, class_2561 title) {
        T handler;
        synchronized (LoopbackServer.class) { handler = factory.apply(syncId = syncId % 100 + 1); }
        target.field_7512 = handler;
        if (target == player()) LoopbackConnection.openScreen(handler.method_17358(), handler.field_7763, title);
        return handler;
    }

    /** The nine stacks of the player's equipped chest rig, as the game server keeps them. */
    public static synchronized class_1263 rig(class_3222 target) { return RIGS.computeIfAbsent(target, p -> new class_1277(9)); }

    /** Opens the mod's chest rig menu on the player's rig. */
    public static class_1703 openRig(class_3222 target) {
        return openMenu(target, id -> {
            try {
                return (class_1703) Class.forName("com.ralvezo.blockfield.common.item.ChestRigMenu")
                        .getConstructor(int.class, class_1661.class, class_1263.class).newInstance(id, target.method_31548(), rig(target));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }, class_2561.method_43471("item.blockfield.chest_rig"));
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
        WORLD.method_8649(player);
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
