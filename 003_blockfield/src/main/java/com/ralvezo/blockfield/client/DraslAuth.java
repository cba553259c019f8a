/*
 * Answers the server's login query on blockfield:auth. When the access token is long enough, it
 * posts a join request to the session server and replies with status 1 on a 2xx answer. A short
 * token, a network error or any other status falls back to DraslSession.reply.
 */
package com.ralvezo.blockfield.client;

import com.google.gson.JsonObject;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.client.networking.v1.ClientLoginNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_320;

public final class DraslAuth {
    private static final class_2960 CHANNEL =
            class_2960.method_60655("blockfield", "auth");
    /**
     * The base address comes from the blockfield.drasl system property, and the join path is
     * appended to it.
     */
    private static final URI JOIN = URI.create(
            System.getProperty("blockfield.drasl", "https://auth.example")
                    + "/session/minecraft/join");
    /**
     * One shared client with a 5 second connect timeout; each request also sets a 10 second
     * overall timeout.
     */
    private static final HttpClient HTTP = HttpClient.newBuilder()
            .connectTimeout(Duration.ofSeconds(5))
            .build();

    private DraslAuth() {}

    public static void init() {
        ClientLoginNetworking.registerGlobalReceiver(CHANNEL, (client, handler, buf, callbacks) -> {
            // The server id is read with a 64 character limit; it is also the data signed in the
            // fallback proof.
            String serverId = buf.method_10800(64);
            class_320 user = client.method_1548();
            // Short or missing access tokens cannot join the session server; fall back to the stored session
            if (user.method_1674().length() < 8) {
                return CompletableFuture.completedFuture(
                        DraslSession.reply(user.method_1676(), serverId));
            }

            JsonObject body = new JsonObject();
            body.addProperty("accessToken", user.method_1674());
            // selectedProfile is the profile UUID without its dashes, giving 32 hex digits.
            body.addProperty("selectedProfile", user.method_44717().toString().replace("-", ""));
            body.addProperty("serverId", serverId);

            HttpRequest request = HttpRequest.newBuilder(JOIN)
                    .timeout(Duration.ofSeconds(10))
                    .header("Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString(body.toString()))
                    .build();
            // The body is discarded because only the status code is checked: 204 / 100 == 2 joins,
            // while 403 gives 4 and falls back.
            return HTTP.sendAsync(request, HttpResponse.BodyHandlers.discarding())
                    .handle((response, error) -> error == null
                            && response.statusCode() / 100 == 2
                            ? joined()
                            : DraslSession.reply(user.method_1676(), serverId));
        });
    }

    // Status 1: joined through the session server
    private static class_2540 joined() {
        class_2540 buf = PacketByteBufs.create();
        buf.method_52997(1);
        return buf;
    }
}
