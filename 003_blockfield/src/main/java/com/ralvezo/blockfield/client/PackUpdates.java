/*
 * Tells the player when a newer resource pack build is published, and reports this client's
 * bundled pack version when the server asks for it during login. Once a minute, a client tick
 * sends an asynchronous GET for a JSON build descriptor. Its completion handler records in
 * `available` the version to announce, or clears it. The HUD callback reads that field each frame
 * and draws a wrapped, centred notice near the bottom of the screen while it is non-empty.
 */
package com.ralvezo.blockfield.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvezo.blockfield.network.PackVersion;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientLoginNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5481;

public final class PackUpdates {
    private static final HttpClient HTTP = HttpClient.newBuilder()
            .connectTimeout(Duration.ofSeconds(10))
            .build();
    /**
     * System.nanoTime deadline for the next build check; it is read and written only from the
     * client tick callback.
     */
    private static long nextCheck;

    /**
     * Version to announce, where empty means no notice. It is written on the HTTP completion
     * thread and read on the render thread, hence volatile.
     */
    private static volatile String available = "";

    private PackUpdates() {}

    public static void init() {
        // Answer the server's login query with the pack version bundled in this client.
        ClientLoginNetworking.registerGlobalReceiver(PackVersion.CHANNEL,
                (client, handler, buf, sender) -> {
                    class_2540 reply = PacketByteBufs.create();
                    // The reply holds only the bundled version string, written with a 64-character
                    // limit.
                    reply.method_10788(PackVersion.CURRENT, 64);
                    return CompletableFuture.completedFuture(reply);
                });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            long now = System.nanoTime();
            if (now < nextCheck) return;
            // The deadline moves forward before the request is sent, so a slow or failing request
            // cannot cause a new request on every tick.
            nextCheck = now + Duration.ofMinutes(1).toNanos();
            // The descriptor URL can be overridden with the blockfield.packs system property.
            HttpRequest request = HttpRequest.newBuilder(URI.create(System.getProperty("blockfield.packs", "https://packs.example/build.json")))
                    .timeout(Duration.ofSeconds(15))
                    .header("Cache-Control", "no-cache")
                    .GET()
                    .build();
            HTTP.sendAsync(request, HttpResponse.BodyHandlers.ofString())
                    .thenAccept(response -> {
                        // A non-200 response leaves the previous notice as it was.
                        if (response.statusCode() != 200) return;
                        // A malformed body or a missing field throws here, and the exceptionally
                        // handler below swallows it, so `available` keeps its old value.
                        JsonObject build = JsonParser.parseString(response.body()).getAsJsonObject();
                        String digest = build.get("client").getAsString();
                        // Only a 64-character lowercase hex digest updates the notice; any other
                        // value leaves it unchanged.
                        if (digest.matches("[0-9a-f]{64}")) {
                            available = PackVersion.accepts(digest, PackVersion.CURRENT)
                                    ? ""
                                    : build.get("version").getAsString();
                        }
                    })
                    .exceptionally(exception -> null);
        });

        HudRenderCallback.EVENT.register((graphics, delta) -> {
            class_310 client = class_310.method_1551();
            String version = available;
            // Nothing is drawn when no update is pending, when there is no player, when the HUD is
            // hidden or when a screen is open.
            if (version.isEmpty() || client.field_1724 == null || client.field_1690.field_1842 || client.field_1755 != null) {
                return;
            }
            class_2561 text = class_2561.method_43469("blockfield.pack.update", version);
            // The wrap width is the screen width minus 16 pixels, clamped to at least 1 for very
            // narrow windows.
            int width = Math.max(1, graphics.method_51421() - 16);
            List<class_5481> lines = client.field_1772.method_1728(text, width);
            // The block of lines ends 64 pixels above the bottom edge. For example, two lines at
            // font height 9 on a 240-pixel screen start at y = 240 - 64 - 18 = 158.
            int y = graphics.method_51443() - 64 - lines.size() * client.field_1772.field_2000;
            for (class_5481 line : lines) {
                int x = (graphics.method_51421() - client.field_1772.method_30880(line)) / 2;
                // Draws a dark translucent backing box that extends 3 pixels past each side of the
                // line and 2 pixels above it.
                graphics.method_25294(x - 3, y - 2, x + client.field_1772.method_30880(line) + 3, y + client.field_1772.field_2000, 0xDD141414);
                graphics.method_51430(client.field_1772, line, x, y, 0xFFFFCC66, true);
                y += client.field_1772.field_2000;
            }
        });
    }
}
