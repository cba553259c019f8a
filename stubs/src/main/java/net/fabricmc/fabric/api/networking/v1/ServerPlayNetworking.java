// Stand-in for Fabric API's ServerPlayNetworking: server payload receivers and sending to a player, over the loopback.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.LoopbackServer;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    /** False when a receiver is already registered for that id. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return LoopbackServer.register(type.comp_2242(), handler);
    }

    public static void send(class_3222 player, class_8710 payload) { LoopbackServer.send(player, payload); }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        class_3222 player();
    }
}
