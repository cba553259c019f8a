// Stand-in for Fabric API's ClientLoginNetworking: client answers to the server's login queries, per channel.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import net.fabricmc.fabric.impl.networking.LoopbackConnection;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_635;

public final class ClientLoginNetworking {
    private ClientLoginNetworking() {}

    /** False when a receiver is already registered for that channel. */
    public static boolean registerGlobalReceiver(class_2960 channel, LoginQueryRequestHandler handler) {
        return LoopbackConnection.registerLogin(channel, handler);
    }

    @FunctionalInterface
    public interface LoginQueryRequestHandler {
        /** Completes with the reply, or with null for "not understood"; callbacks run once the reply is sent. */
        CompletableFuture<class_2540> receive(class_310 client, class_635 handler, class_2540 buf, Consumer<Runnable> callbacksConsumer);
    }
}
