package com.ralvezo.blockfield.network;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

/** Pack version read from `config/blockfield-pack-version.txt`.
 *  `CURRENT` is empty when the file is missing, unreadable, or does
 *  not hold a valid version string. */
public final class PackVersion {
    public static final class_2960 CHANNEL = class_2960.method_60655("blockfield", "pack_version");
    /** Exactly 64 lowercase hex chars, matched as a whole. */
    public static final String FORMAT = "[0-9a-f]{64}";
    /**
     * Read once when the class loads. Editing the file afterwards has no effect until the next
     * start.
     */
    public static final String CURRENT = read();

    private PackVersion() {}

    private static String read() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("blockfield-pack-version.txt");
        try {
            String trimmed = Files.readString(file).trim();
            // Surrounding whitespace and a trailing newline are trimmed first. Uppercase hex or
            // any other length yields "".
            return trimmed.matches(FORMAT) ? trimmed : "";
        } catch (IOException ignored) {
            return "";
        }
    }

    /** Returns true only when the server's version is non-empty and
     *  equals the version reported by the client. */
    public static boolean accepts(String server, String client) {
        // An empty server version rejects every client, including one that also reports "".
        return !server.isEmpty() && server.equals(client);
    }
}
