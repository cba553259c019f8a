// Stand-in for Minecraft's class_3675 (keyboard and mouse input keys): keys by type and code, named as options.txt names them.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3675 {
    private static final Map<String, class_306> BY_NAME = new HashMap<>();
    private static final Map<Integer, String> KEY_NAMES = Map.ofEntries(
            Map.entry(32, "space"), Map.entry(44, "comma"), Map.entry(256, "escape"), Map.entry(257, "enter"),
            Map.entry(258, "tab"), Map.entry(280, "caps.lock"), Map.entry(340, "left.shift"),
            Map.entry(341, "left.control"), Map.entry(342, "left.alt"), Map.entry(344, "right.shift"));
    public static final class_306 field_16237 = class_307.field_1668.method_1447(-1);

    public static class_306 method_15981(String name) {
        class_306 key = BY_NAME.get(name);
        if (key != null) return key;
        for (class_307 type : class_307.values()) {
            String prefix = type.prefix + ".";
            if (name.startsWith(prefix)) {
                String rest = name.substring(prefix.length());
                // Only codes -1 to 348 are tried, so a name that holds a larger number throws
                // here, while the game reads the number after the prefix.
                for (int code = -1; code < 349; code++) {
                    if (type.name(code).equals(rest)) return type.method_1447(code);
                }
            }
        }
        throw new IllegalArgumentException("Unknown key name: " + name);
    }

    public enum class_307 {
        field_1668("key.keyboard"), field_1671("scancode"), field_1672("key.mouse");

        private final String prefix;
        private final Map<Integer, class_306> keys = new HashMap<>();

        class_307(String prefix) {
            this.prefix = prefix;
        }

        public class_306 method_1447(int code) {
            class_306 key = keys.get(code);
            if (key == null) {
                key = new class_306(prefix + "." + name(code), this, code);
                keys.put(code, key);
                BY_NAME.put(key.method_1441(), key);
            }
            return key;
        }

        private String name(int code) {
            if (code == -1) return "unknown";
            if (this == field_1672) {
                return switch (code) {
                    case 0 -> "left";
                    case 1 -> "right";
                    case 2 -> "middle";
                    default -> String.valueOf(code + 1);
                };
            }
            if (code >= 65 && code <= 90) return String.valueOf((char) (code + 32));
            if (code >= 48 && code <= 57) return String.valueOf((char) code);
            // Codes missing from this short table are named by their number, while the game names
            // most keyboard keys, as key.keyboard.f1.
            return KEY_NAMES.getOrDefault(code, String.valueOf(code));
        }
    }

    public static final class class_306 {
        private final String name;
        private final class_307 type;
        private final int code;

        class_306(String name, class_307 type, int code) {
            this.name = name;
            this.type = type;
            this.code = code;
        }

        public String method_1441() {
            return name;
        }

        public class_307 method_1442() {
            return type;
        }

        public int method_1444() {
            return code;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
