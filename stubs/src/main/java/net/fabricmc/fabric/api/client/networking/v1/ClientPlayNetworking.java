// Stand-in for Fabric API's ClientPlayNetworking: client payload receivers, sending and canSend, over the loopback.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.impl.networking.LoopbackConnection;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {}

    /** False when a receiver is already registered for that id. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return LoopbackConnection.register(type.comp_2242(), handler);
    }

    /** True while connected and the server has a receiver for {@code type}. */
    public static boolean canSend(class_8710.class_9154<?> type) { return LoopbackConnection.canSend(type.comp_2242()); }

    public static void send(class_8710 payload) { LoopbackConnection.send(payload); }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        class_310 client();
    }
}
