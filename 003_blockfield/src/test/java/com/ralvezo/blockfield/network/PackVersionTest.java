/*
 * Boots a client against a local HTTP server that serves a build descriptor and a local session
 * server, with the installed pack digest in a config file. The first test checks that the
 * pack_version login query is answered with that digest. It then uses poll to steer the descriptor
 * so the update notice is shown, kept and cleared, checking how the notice is wrapped, placed and
 * hidden. The second test checks that a server expecting another digest refuses the login, and
 * that a short access token answers the auth query with status 0 without calling the session
 * server; the static fields hold what the HTTP handler serves and counts.
 */
package com.ralvezo.blockfield.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvezo.blockfield.TestClient;
import com.ralvezo.blockfield.client.PackUpdates;
import com.sun.net.httpserver.HttpServer;

import drasl.DraslSessionServer;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.impl.networking.LoopbackServer;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_419;
import net.minecraft.class_442;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The pack_version login query and the update notice from the build descriptor. */
class PackVersionTest {
    /**
     * Both digests are 64 lowercase hex characters, a 16-character string repeated four times.
     */
    static final String DIGEST = "0123456789abcdef".repeat(4), OTHER = "fedcba9876543210".repeat(4);
    static final AtomicInteger requests = new AtomicInteger();
    /**
     * These are volatile because the HTTP server's threads read status and body while the test
     * thread changes them.
     */
    static volatile int status = 404;
    static volatile String body = "";
    static DraslSessionServer drasl;

    @BeforeAll
    static void start() throws Exception {
        // A pack-version subfolder of the run directory keeps this test's config apart, and the
        // property is rewritten before boot so the client uses it.
        Path run = Path.of(System.getProperty("blockfield.runDir", "run"), "pack-version");
        System.setProperty("blockfield.runDir", run.toString());
        Files.createDirectories(run.resolve("config"));
        // The file has leading spaces and a trailing newline, yet the login reply below is exactly
        // DIGEST, so the client trims the file.
        Files.writeString(run.resolve("config/blockfield-pack-version.txt"), "  " + DIGEST + "\n");
        // Port 0 picks a free port on the loopback address, and the real port is read back for the
        // URL.
        HttpServer descriptor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        descriptor.createContext("/build.json", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            requests.incrementAndGet();
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        descriptor.start();
        System.setProperty("blockfield.packs", "http://127.0.0.1:" + descriptor.getAddress().getPort() + "/build.json");
        // The token has 7 characters, under the 8 that the second test relies on to skip the
        // session server.
        System.setProperty("blockfield.accessToken", "1234567");
        drasl = new DraslSessionServer("1234567", UUID.randomUUID());
        System.setProperty("blockfield.drasl", drasl.address());
        TestClient.boot();
    }

    @Test
    void loginAnswersThePackVersionAndTheHudShowsTheUpdateUntilAccepted() throws Exception {
        List<String> versions = new ArrayList<>();
        LoopbackServer.clearLoginQueries();
        LoopbackServer.addLoginQuery(PackVersion.CHANNEL, PacketByteBufs::create, reply -> {
            versions.add(reply.method_10800(64));
            // The first reply is checked against DIGEST; every reply is recorded, so the assertion
            // below shows one query per login.
            return PackVersion.accepts(DIGEST, versions.get(0));
        });
        class_310 mc = TestClient.join();
        assertEquals(List.of(DIGEST), versions);

        // A descriptor whose client digest differs from the installed one makes version 2.0
        // available.
        poll(200, "{\"version\":\"2.0\",\"client\":\"" + OTHER + "\"}", "2.0");
        class_332 frame = mc.frame();
        List<class_332.DrawnText> lines = notice(frame);
        int w = frame.method_51421(), h = frame.method_51443();
        assertEquals("A new pack version is available: 2.0. Restart the launcher to update.",
                String.join(" ", lines.stream().map(class_332.DrawnText::text).toList()));
        // The test frame measures 6 pixels per character, and the notice wraps to more than one
        // line, each within the frame width less 16.
        assertTrue(lines.size() > 1 && lines.stream().allMatch(l -> l.text().length() * 6 <= w - 16));
        for (int i = 0; i < lines.size(); i++) {
            assertEquals((w - lines.get(i).text().length() * 6) / 2, lines.get(i).x(), 0.01);
            assertEquals(h - 64 - (lines.size() - i) * 9, lines.get(i).y(), 0.01);
        }
        // nextCheck was left as the last poll set it, so five more ticks bring no request.
        int polled = requests.get();
        TestClient.ticks(5);
        assertEquals(polled, requests.get(), "polled once a minute");

        // With this option set, or with a class_442 screen open, the notice is not drawn.
        mc.field_1690.field_1842 = true;
        assertEquals(List.of(), notice(mc.frame()));
        mc.field_1690.field_1842 = false;
        mc.method_1507(new class_442());
        assertEquals(List.of(), notice(mc.frame()));
        mc.method_1507(null);

        // A 500 answer leaves the known update as it was.
        poll(500, "{\"version\":\"3.0\",\"client\":\"" + DIGEST + "\"}", "2.0");
        // An upper-case client digest does not replace 2.0 with 3.0, as the text check below
        // shows.
        poll(200, "{\"version\":\"3.0\",\"client\":\"" + OTHER.toUpperCase() + "\"}", "2.0");
        assertEquals("A new pack version is available: 2.0.", notice(mc.frame()).get(0).text().substring(0, 37));
        // Once the descriptor's client digest equals the installed one, available becomes empty
        // and the notice goes away.
        poll(200, "{\"version\":\"3.0\",\"client\":\"" + DIGEST + "\"}", "");
        assertEquals(List.of(), notice(mc.frame()));
    }

    /** A server on another pack version refuses the login; an access token under 8 characters answers auth without the session server. */
    @Test
    void anotherPackIsRefusedAndShortTokensSkipTheSessionServer() {
        class_310 mc = TestClient.boot();
        // A player left connected by the other test is disconnected first, so the refused login
        // shows as no player.
        if (mc.field_1724 != null) mc.method_18099();
        LoopbackServer.clearLoginQueries();
        List<String> replies = DraslLoginTest.authQuery();
        // This server accepts only OTHER, so the client's DIGEST reply gets the login refused.
        LoopbackServer.addLoginQuery(PackVersion.CHANNEL, PacketByteBufs::create, reply -> PackVersion.accepts(OTHER, reply.method_10800(64)));
        TestClient.join();
        assertInstanceOf(class_419.class, mc.field_1755);
        assertNull(mc.field_1724);
        // Status 0 with no join posted: the 7-character token makes the client answer without the
        // session server.
        assertEquals(List.of("0"), replies);
        assertEquals(List.of(), drasl.joins);
    }

    /** Lets the minute pass, serves the descriptor's answer to the next poll and waits until it is handled (the state is the expected one, or a grace time passed). */
    static void poll(int answer, String json, String expected) throws Exception {
        status = answer;
        body = json;
        int before = requests.get();
        Field next = PackUpdates.class.getDeclaredField("nextCheck");
        next.setAccessible(true);
        // Long.MIN_VALUE makes the next check due at once, so one tick starts a request instead of
        // waiting a minute.
        next.setLong(null, Long.MIN_VALUE);
        TestClient.ticks(1);
        // Up to 250 waits of 20 ms, about 5 s, for the request to reach the server.
        for (int i = 0; i < 250 && requests.get() == before; i++) Thread.sleep(20);
        Field available = PackUpdates.class.getDeclaredField("available");
        available.setAccessible(true);
        for (int i = 0; i < 250 && !expected.equals(available.get(null)); i++) Thread.sleep(20);
        // When the expected value is already the current one, the loop above ends at once, so this
        // pause lets the answer be handled before the caller checks.
        Thread.sleep(100);
    }

    static List<class_332.DrawnText> notice(class_332 frame) {
        // The notice is told apart from other drawn text by its colour, 0xFFFFCC66.
        return frame.drawnTexts.stream().filter(t -> t.color() == 0xFFFFCC66).toList();
    }
}
