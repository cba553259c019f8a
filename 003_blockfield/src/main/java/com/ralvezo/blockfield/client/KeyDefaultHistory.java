/*
 * Remembers, per binding name, the default key last applied, kept as a properties file. Pack
 * defaults then replace only bindings the user has left unchanged.
 */
package com.ralvezo.blockfield.client;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

final class KeyDefaultHistory {
    private final Properties applied = new Properties();

    static KeyDefaultHistory load(Path path) throws IOException {
        KeyDefaultHistory history = new KeyDefaultHistory();
        if (Files.exists(path)) {
            try (BufferedReader reader = Files.newBufferedReader(path)) {
                history.applied.load(reader);
            }
        }
        return history;
    }

    boolean shouldUpdate(String name, String bound, String original, String legacy) {
        String previous = applied.getProperty(name);
        // With a record, update only if the binding still equals it; without one, accept the
        // original or legacy default. For example, a recorded F with G bound means the user
        // rebound it, so the result is false.
        return previous != null ? bound.equals(previous) : bound.equals(original) || bound.equals(legacy);
    }

    void record(String name, String key) {
        applied.setProperty(name, key);
    }

    void save(Path path) throws IOException {
        // Parent directories are created first so the first save succeeds.
        Files.createDirectories(path.getParent());
        try (BufferedWriter writer = Files.newBufferedWriter(path)) {
            applied.store(writer, "Last applied pack defaults, used to preserve custom key bindings on upgrade.");
        }
    }
}
