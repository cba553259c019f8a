/*
 * Keeps per-account session tokens in blockfield-session.json under the config directory for the
 * login fallback. The server pushes a Payload of token and hex key. save stores that payload under
 * the current user's name, or deletes the entry when the token is empty. reply later looks the
 * entry up and answers with the token plus an HMAC-SHA256 of the server id, keyed with the decoded
 * key.
 */
package com.ralvezo.blockfield.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.util.HexFormat;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class DraslSession {
    private static final Path FILE = FabricLoader.getInstance()
            .getConfigDir().resolve("blockfield-session.json");

    private DraslSession() {}

    public static void init() {
        // The payload type is registered before the receiver, so its CODEC is known when
        // blockfield:session packets arrive.
        PayloadTypeRegistry.playS2C().register(Payload.TYPE, Payload.CODEC);
        ClientPlayNetworking.registerGlobalReceiver(Payload.TYPE, (payload, context) ->
                save(context.client().method_1548().method_1676(), payload.token(), payload.key()));
    }

    // Status 2 carries the stored token and an HMAC proof of the server id; status 0 means no session
    static class_2540 reply(String name, String serverId) {
        class_2540 buf = PacketByteBufs.create();
        try {
            // A missing or unreadable file gives an empty object, so an unknown name leads to
            // status 0.
            JsonObject session = load().getAsJsonObject(name);
            if (session != null) {
                String token = session.get("token").getAsString();
                // The proof is the lowercase hex of a 32 byte HMAC over the UTF-8 server id, so it
                // is 64 characters and fits the 64 limit used when it is written.
                String proof = HexFormat.of().formatHex(hmac(
                        HexFormat.of().parseHex(session.get("key").getAsString()), serverId));
                buf.method_52997(2);
                buf.method_10788(token, 2048);
                buf.method_10788(proof, 64);
                return buf;
            }
        } catch (RuntimeException ignored) {
            // A malformed entry, such as a missing token or key, invalid hex, or a member that is
            // not an object, throws into this catch, and the reply then carries status 0.
            buf.method_52931();
        }
        buf.method_52997(0);
        return buf;
    }

    /**
     * Synchronized so that two saves cannot interleave their read-modify-write of the file.
     */
    private static synchronized void save(String name, String token, String key) {
        JsonObject all = load();
        // An empty token removes the stored entry for that name.
        if (token.isEmpty()) {
            all.remove(name);
        } else {
            JsonObject session = new JsonObject();
            session.addProperty("token", token);
            session.addProperty("key", key);
            all.add(name, session);
        }
        try {
            // A failed write is ignored, which leaves the file as it was.
            Files.writeString(FILE, all.toString());
        } catch (IOException ignored) {
        }
    }

    /**
     * Any read or parse failure, including a missing file or a root that is not an object, yields
     * an empty object.
     */
    private static JsonObject load() {
        try {
            return JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    private static byte[] hmac(byte[] key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            // Crypto failures are rethrown unchecked, so the RuntimeException catch in reply turns
            // them into status 0.
            throw new IllegalStateException(e);
        }
    }

    public record Payload(String token, String key) implements class_8710 {
        public static final class_8710.class_9154<Payload> TYPE =
                new class_8710.class_9154<>(class_2960.method_60655("blockfield", "session"));
        /**
         * Token then key, with 2048 and 64 character limits, are written and read in the same
         * order; the encoder and decoder must stay in step.
         */
        public static final class_9139<class_2540, Payload> CODEC = class_9139.method_56437(
                (buf, p) -> {
                    buf.method_10788(p.token, 2048);
                    buf.method_10788(p.key, 64);
                },
                buf -> new Payload(buf.method_10800(2048), buf.method_10800(64))
        );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }
}
