/*
 * Exchanges JSON files with an external process through the directory named in
 * BLOCKFIELD_BRIDGE_DIR, once every 20 client ticks. Each round writes game-presence.json with the
 * last presence from update() or a plain state. It then reads room-request.json and validates it.
 * When not connected to BLOCKFIELD_SERVER, it opens a connection from a class_442 screen. Once
 * connected for 60 ticks, it claims the request and sends a MenuActionC2SPacket with "leave" for
 * the lobby or "join:<id>".
 */
package com.ralvezo.blockfield.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvezo.blockfield.network.packet.MenuActionC2SPacket;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_412;
import net.minecraft.class_442;
import net.minecraft.class_639;
import net.minecraft.class_642;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LauncherBridge {
    /**
     * Both variables are read once when the class loads. init registers nothing unless both are
     * set and SERVER is not blank.
     */
    private static final String DIRECTORY = System.getenv("BLOCKFIELD_BRIDGE_DIR");
    private static final String SERVER = System.getenv("BLOCKFIELD_SERVER");
    private static final Logger LOGGER = LoggerFactory.getLogger(LauncherBridge.class);
    /**
     * Stored as a deep copy and copied again when written, so later changes to the caller's object
     * do not leak in.
     */
    private static JsonObject presence = new JsonObject();
    /**
     * Starts at 0, so presence is ignored until update() has been called.
     */
    private static long receivedAt;
    private static int ticks, connectedTicks;
    /**
     * Text of the request that last started a connection. The same request text does not open a
     * second connection.
     */
    private static String connectingRequest;

    private LauncherBridge() {}

    public static void update(JsonObject value) {
        presence = value.deepCopy();
        receivedAt = System.currentTimeMillis();
    }

    public static void init() {
        if (DIRECTORY == null || SERVER == null || SERVER.isBlank()) return;
        ClientTickEvents.END_CLIENT_TICK.register(LauncherBridge::tick);
    }

    private static void tick(class_310 mc) {
        // Connected means a player and a network handler exist and the current server address
        // matches SERVER after normalize. The comparison ignores case.
        boolean connected = mc.field_1724 != null && mc.method_1562() != null
                && mc.method_1558() != null
                && normalize(mc.method_1558().field_3761).equalsIgnoreCase(normalize(SERVER));
        // Counted every tick and reset to 0 on any disconnected tick, so the 60-tick wait needs an
        // unbroken run.
        connectedTicks = connected ? connectedTicks + 1 : 0;
        // connectedTicks is updated before this gate, so it is not affected by the
        // once-per-20-ticks exchange.
        if (++ticks % 20 != 0) return;
        Path directory = Path.of(DIRECTORY);
        try {
            // Presence older than 15 000 ms, or any presence while disconnected, is replaced by an
            // empty object that gets only state and updatedAt.
            JsonObject value = connected && System.currentTimeMillis() - receivedAt < 15_000
                    ? presence.deepCopy() : new JsonObject();
            if (!value.has("state")) value.addProperty("state", connected ? "На сервере" : "В главном меню");
            value.addProperty("updatedAt", System.currentTimeMillis());
            Files.writeString(directory.resolve("game-presence.json"), value.toString());
            Path request = directory.resolve("room-request.json");
            // A missing, non-regular or over-4096-byte request file is left in place and skipped
            // this round.
            if (!Files.isRegularFile(request) || Files.size(request) > 4096) return;
            String requestText = Files.readString(request);
            JsonObject candidate = JsonParser.parseString(requestText).getAsJsonObject();
            // Stale or malformed requests are deleted before any connect attempt.
            if (!validRequest(candidate, System.currentTimeMillis())) {
                Files.deleteIfExists(request);
                return;
            }
            if (!connected) {
                // Connects only with no world loaded and a class_442 screen open. Otherwise it
                // just waits for a later round.
                if (mc.field_1687 == null && mc.field_1755 instanceof class_442
                        && !requestText.equals(connectingRequest)) {
                    connectingRequest = requestText;
                    class_642 server = new class_642("Blockfield", SERVER, class_642.class_8678.field_45611);
                    class_412.method_36877(mc.field_1755, mc, class_639.method_2950(SERVER), server, false, null);
                }
                return;
            }
            // The request file stays in place until the connection has lasted 60 ticks.
            if (connectedTicks < 60) return;
            Path consumed = directory.resolve("room-request.processing");
            // Moving the file first claims it, so a new request written meanwhile lands as a fresh
            // room-request.json. The moved content is parsed and checked again because it may
            // differ from what was validated above.
            Files.move(request, consumed, StandardCopyOption.REPLACE_EXISTING);
            JsonObject join = JsonParser.parseString(Files.readString(consumed)).getAsJsonObject();
            String id = join.get("room").getAsString();
            Files.deleteIfExists(consumed);
            if (!validRequest(join, System.currentTimeMillis())) return;
            // Cleared so a later request with identical text can trigger a connection again.
            connectingRequest = null;
            ClientPlayNetworking.send(new MenuActionC2SPacket(id.equals("lobby") ? "leave" : "join:" + id));
        } catch (IOException e) {
            LOGGER.warn("Не обменяться файлами с лаунчером", e);
        } catch (RuntimeException e) {
            // Malformed JSON or a field of the wrong type: the request is deleted so it is not
            // retried every second.
            try {
                Files.deleteIfExists(directory.resolve("room-request.json"));
            } catch (IOException deleteFailure) {
                LOGGER.warn("Не удалить неверный запрос лаунчера", deleteFailure);
            }
        }
    }

    /**
     * Example: createdAt = now − 700 000 gives age 700 000, which is above the 600 000 limit, so
     * the result is false. A createdAt in the future gives a negative age and also fails. The room
     * must be "lobby" or a lowercase hex id shaped 8-4-4-4-12.
     */
    static boolean validRequest(JsonObject value, long now) {
        if (!value.has("room") || !value.has("createdAt")) return false;
        String target = value.get("room").getAsString();
        long age = now - value.get("createdAt").getAsLong();
        return age >= 0 && age <= 600_000
                && (target.equals("lobby") || target.matches("[a-f0-9]{8}(-[a-f0-9]{4}){3}-[a-f0-9]{12}"));
    }

    /**
     * Strips the default port 25565, so "host:25565" compares equal to "host". Other ports are
     * kept.
     */
    private static String normalize(String address) {
        return address.endsWith(":25565") ? address.substring(0, address.length() - 6) : address;
    }
}
