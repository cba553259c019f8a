/*
 * Runs the launcher bridge end to end through files in the directory named by
 * BLOCKFIELD_BRIDGE_DIR. The client writes its presence to game-presence.json and picks up room
 * requests from room-request.json. The first test checks four things: presence pushed while not
 * connected is not written, a valid request connects to BLOCKFIELD_SERVER, the request then sends
 * a join or leave menu action, and a stale pushed presence falls back to a fixed server state. The
 * second test checks that malformed requests are deleted and that an oversized one is left on
 * disk; the helpers write the request and read the presence file.
 */
package com.ralvezo.blockfield.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvezo.blockfield.TestClient;
import com.ralvezo.blockfield.client.LauncherBridge;
import com.ralvezo.blockfield.network.packet.MenuActionC2SPacket;
import com.ralvezo.blockfield.network.packet.UpdateUIS2CPacket;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.impl.networking.LoopbackServer;
import net.minecraft.class_310;
import net.minecraft.class_442;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** With BLOCKFIELD_BRIDGE_DIR and BLOCKFIELD_SERVER set in the environment (a forked Surefire run), presence and room requests. */
class LauncherBridgeTest {
    static final String ROOM = "0f1e2d3c-4b5a-6978-8a9b-acbdcedf0011";
    static Path dir, request;

    @BeforeAll
    static void boot() throws Exception {
        dir = Files.createDirectories(Path.of(System.getenv("BLOCKFIELD_BRIDGE_DIR")));
        request = dir.resolve("room-request.json");
        // Leftover files from an earlier run are removed before boot, so the client does not start
        // with a pending or half-processed request.
        for (String f : List.of("game-presence.json", "room-request.json", "room-request.processing")) Files.deleteIfExists(dir.resolve(f));
        TestClient.boot();
    }

    @Test
    void presenceIsWrittenAndARoomRequestConnectsThenJoins() throws Exception {
        class_310 mc = class_310.method_1551();
        assertTrue(mc.field_1755 instanceof class_442);
        // This presence is pushed while not connected, so the menu-state text below is expected
        // instead of this state.
        LauncherBridge.update(JsonParser.parseString("{\"state\":\"In match\"}").getAsJsonObject());
        TestClient.ticks(20);
        assertEquals("В главном меню", presence().get("state").getAsString(), "pushed presence is written only while connected");
        assertTrue(presence().has("updatedAt"));

        request("{\"room\":\"" + ROOM + "\",\"createdAt\":" + System.currentTimeMillis() + "}");
        TestClient.ticks(20);
        // The request alone makes the client connect to the address in BLOCKFIELD_SERVER within 20
        // ticks.
        assertEquals(System.getenv("BLOCKFIELD_SERVER"), mc.method_1558().field_3761);
        LoopbackServer.send(LoopbackServer.player(), new UpdateUIS2CPacket("{\"presence\":{\"state\":\"In match\",\"map\":\"dust\"}}"));
        TestClient.ticks(20);
        assertEquals("In match dust", presence().get("state").getAsString() + " " + presence().get("map").getAsString());
        Field at = LauncherBridge.class.getDeclaredField("receivedAt");
        at.setAccessible(true);
        // Moving receivedAt 15001 ms into the past makes the pushed presence older than 15000 ms,
        // so the next write drops it and falls back to the plain connected state.
        at.setLong(null, System.currentTimeMillis() - 15_001);
        TestClient.ticks(20);
        assertEquals("{\"state\":\"На сервере\"}", stateOnly());
        // Only 60 ticks have run since the request, and connecting used part of them, so the room
        // action is not yet due and the file stays.
        assertTrue(Files.exists(request), "waits 60 connected ticks");
        assertEquals(List.of(), LoopbackServer.received(LoopbackServer.player()));

        TestClient.ticks(20);
        request("{\"room\":\"lobby\",\"createdAt\":" + System.currentTimeMillis() + "}");
        TestClient.ticks(20);
        // The first request yields a join with its room id once the wait is over, and the lobby
        // request yields a leave.
        assertEquals(List.of("join:" + ROOM, "leave"), LoopbackServer.received(LoopbackServer.player()).stream()
                .map(p -> ((MenuActionC2SPacket) p).action()).toList());
        // Handled requests leave neither the request file nor its processing copy behind.
        assertFalse(Files.exists(request) || Files.exists(dir.resolve("room-request.processing")));
    }

    /** Invalid requests are deleted without connecting; one past 4096 bytes is left unread. */
    @Test
    void invalidRoomRequestsAreDeletedAndOversizedOnesLeftUnread() throws Exception {
        class_310 mc = class_310.method_1551();
        // Disconnects first if the earlier test left a player in the world, so the null check at
        // the end shows that no bad request connected.
        if (mc.field_1724 != null) mc.method_18099();
        long now = System.currentTimeMillis();
        // Each request breaks one rule: an upper-case room id, createdAt 60 s ahead, createdAt
        // 600001 ms old, no createdAt, or a room id with an extra suffix.
        for (String bad : List.of("{\"room\":\"" + ROOM.toUpperCase() + "\",\"createdAt\":" + now + "}", "{\"room\":\"lobby\",\"createdAt\":" + (now + 60_000) + "}",
                "{\"room\":\"lobby\",\"createdAt\":" + (now - 600_001) + "}", "{\"room\":\"lobby\"}", "{\"room\":\"" + ROOM + "-1\",\"createdAt\":" + now + "}")) {
            request(bad);
            TestClient.ticks(20);
            assertFalse(Files.exists(request), bad);
        }
        // The padding pushes the file past 4096 bytes, so it is neither read nor deleted even
        // though its fields are valid.
        request("{\"room\":\"lobby\",\"createdAt\":" + now + ",\"pad\":\"" + " ".repeat(4096) + "\"}");
        TestClient.ticks(20);
        assertTrue(Files.exists(request));
        assertNull(mc.field_1724);
        // The oversized file is removed here so it does not stay in the bridge directory.
        Files.delete(request);
    }

    static void request(String json) throws Exception { Files.writeString(request, json); }

    static JsonObject presence() throws Exception {
        return JsonParser.parseString(Files.readString(dir.resolve("game-presence.json"))).getAsJsonObject();
    }

    static String stateOnly() throws Exception {
        JsonObject p = presence();
        // updatedAt changes with every write, so it is removed before the rest is compared as
        // text.
        p.remove("updatedAt");
        return p.toString();
    }
}
