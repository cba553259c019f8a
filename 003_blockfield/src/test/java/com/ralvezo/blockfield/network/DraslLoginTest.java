/*
 * Drives the blockfield:auth login query through three logins against a local session server. On
 * the first login the access token is accepted, and the client replies status 1 after posting a
 * join. Then the server pushes a session, which is saved to blockfield-session.json under the
 * player's name. On the next login the token is refused, and the reply is status 2 with the stored
 * token and an HMAC proof. Finally an empty pushed session deletes the entry, and the refused
 * login replies status 0; authQuery registers the query and records each reply as text.
 */
package com.ralvezo.blockfield.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvezo.blockfield.TestClient;
import com.ralvezo.blockfield.client.DraslSession;

import drasl.DraslSessionServer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.UUID;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.impl.networking.LoopbackServer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

/** The blockfield:auth login query, answered by joining the session server or from the stored session. */
class DraslLoginTest {
    static final UUID PROFILE = UUID.fromString("4f9c1e2a-7b3d-4c5e-9a8b-0123456789ab");
    static final String TOKEN = "access-token-42", SERVER_ID = "a1b2c3d4";

    @Test
    void authQueryJoinsTheSessionServerElseRepliesFromTheStoredSession() throws Exception {
        try (DraslSessionServer drasl = new DraslSessionServer(TOKEN, PROFILE)) {
            // These properties are set before authQuery and join, so the session server address,
            // user name, profile and token are in place when the login query arrives.
            System.setProperty("blockfield.drasl", drasl.address());
            System.setProperty("blockfield.user", "Alex");
            System.setProperty("blockfield.uuid", PROFILE.toString());
            System.setProperty("blockfield.accessToken", TOKEN);
            List<String> replies = authQuery();
            class_310 mc = TestClient.join();
            assertEquals("1", replies.get(0));
            JsonObject join = drasl.joins.get(0);
            // The join body carries the profile id without dashes and the same server id that the
            // query sent.
            assertEquals(List.of(TOKEN, PROFILE.toString().replace("-", ""), SERVER_ID), List.of(join.get("accessToken").getAsString(),
                    join.get("selectedProfile").getAsString(), join.get("serverId").getAsString()));

            // The server pushes a session: stored under the player's name.
            String key = "00112233445566778899aabbccddeeff";
            LoopbackServer.send(LoopbackServer.player(), new DraslSession.Payload("stored-token", key));
            Path file = FabricLoader.getInstance().getConfigDir().resolve("blockfield-session.json");
            assertEquals("stored-token", JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonObject("Alex").get("token").getAsString());

            // The session server now refuses this token (403): status 2 with the stored token and the HMAC proof.
            drasl.accept("another-token", PROFILE);
            mc.method_18099();
            TestClient.join();
            // Expected proof is HMAC-SHA256 keyed by the hex-decoded session key over the UTF-8
            // bytes of SERVER_ID, then hex-encoded; the 32 hex digits of the key give 16 key
            // bytes.
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(HexFormat.of().parseHex(key), "HmacSHA256"));
            assertEquals("2 stored-token " + HexFormat.of().formatHex(mac.doFinal(SERVER_ID.getBytes(StandardCharsets.UTF_8))), replies.get(1));

            // An empty token removes the stored session: status 0.
            LoopbackServer.send(LoopbackServer.player(), new DraslSession.Payload("", ""));
            assertFalse(JsonParser.parseString(Files.readString(file)).getAsJsonObject().has("Alex"));
            mc.method_18099();
            TestClient.join();
            // The third login finds no stored session for Alex after a refused join, so it answers
            // status 0, and the earlier replies are unchanged.
            assertEquals(List.of("1", replies.get(1), "0"), replies);
            // Every login posted one join, refused or not, so three logins give three recorded
            // joins.
            assertEquals(3, drasl.joins.size());
        }
    }

    /** Adds the server's auth query; each reply is recorded as "status[ token proof]". */
    static List<String> authQuery() {
        // Replies accumulate in this list, in order, across every login of the test.
        List<String> replies = new ArrayList<>();
        LoopbackServer.addLoginQuery(class_2960.method_60655("blockfield", "auth"),
                () -> PacketByteBufs.create().method_10788(SERVER_ID, 64), reply -> {
                    int status = reply.readByte();
                    replies.add(status == 2 ? "2 " + reply.method_10800(2048) + " " + reply.method_10800(64) : String.valueOf(status));
                    // Returning true accepts every reply, so this query never refuses the login,
                    // whatever the status.
                    return true;
                });
        return replies;
    }
}
