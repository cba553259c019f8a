// Stand-in for Minecraft's class_2588 (translatable text content): key and arguments, looked up in the en_us.json lang files on the classpath.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class class_2588 implements class_7417 {
    private static final Pattern LANG = Pattern.compile("assets/[^/]+/lang/en_us\\.json");
    private static Map<String, String> translations;
    private final String key;
    private final Object[] args;

    public class_2588(String key, Object[] args) {
        this.key = key;
        this.args = args == null ? new Object[0] : args;
    }

    public String method_11022() { return key; }

    @Override public String asString() {
        String pattern = translate(key);
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) { out.append(c); continue; }
            int j = i + 1;
            while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
            // Any other character after % is copied as is here; Minecraft's translatable text
            // instead rejects such a format and shows the whole translation unformatted.
            if (pattern.charAt(i + 1) == '%') { out.append('%'); i++; }
            else if (pattern.charAt(i + 1) == 's') { out.append(arg(next++)); i++; }
            else if (j > i + 1 && j + 1 < pattern.length() && pattern.charAt(j) == '$' && pattern.charAt(j + 1) == 's') {
                out.append(arg(Integer.parseInt(pattern.substring(i + 1, j)) - 1));
                i = j + 1;
            } else out.append(c);
        }
        return out.toString();
    }

    private String arg(int index) {
        // A missing argument gives an empty string here, where Minecraft's translatable text fails
        // the format and shows the unformatted translation.
        if (index < 0 || index >= args.length) return "";
        Object a = args[index];
        return a instanceof class_2561 t ? t.getString() : String.valueOf(a);
    }

    /** The translation of the key, or the key itself when no lang file names it. */
    public static synchronized String translate(String key) {
        // Translations load once, from en_us files only, and are never reloaded; Minecraft uses
        // the selected language and refreshes them on resource reload.
        if (translations == null) translations = load();
        return translations.getOrDefault(key, key);
    }

    private static Map<String, String> load() {
        Map<String, String> map = new HashMap<>();
        Set<Path> roots = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty()) roots.add(Paths.get(entry).toAbsolutePath());
        }
        for (ClassLoader loader : new LinkedHashSet<>(Arrays.asList(Thread.currentThread().getContextClassLoader(), class_2588.class.getClassLoader()))) {
            if (loader == null) continue;
            for (String marker : new String[]{"assets", "fabric.mod.json"}) {
                try {
                    Enumeration<URL> urls = loader.getResources(marker);
                    while (urls.hasMoreElements()) {
                        String u = urls.nextElement().toString();
                        String path = u.startsWith("jar:file:") ? u.substring(4, u.indexOf("!/")) : u.substring(0, u.length() - marker.length());
                        if (path.startsWith("file:")) roots.add(Paths.get(java.net.URI.create(path)).toAbsolutePath());
                    }
                } catch (Exception ignored) {
                }
            }
        }
        for (Path root : roots) {
            try {
                if (Files.isDirectory(root)) {
                    Path assets = root.resolve("assets");
                    if (!Files.isDirectory(assets)) continue;
                    try (Stream<Path> namespaces = Files.list(assets)) {
                        for (Path ns : (Iterable<Path>) namespaces::iterator) {
                            Path lang = ns.resolve("lang/en_us.json");
                            if (Files.isRegularFile(lang)) try (InputStream in = Files.newInputStream(lang)) { read(in, map); }
                        }
                    }
                } else if (Files.isRegularFile(root) && root.toString().endsWith(".jar")) {
                    try (JarFile jar = new JarFile(root.toFile())) {
                        for (JarEntry e : (Iterable<JarEntry>) jar.stream()::iterator) {
                            if (LANG.matcher(e.getName()).matches()) try (InputStream in = jar.getInputStream(e)) { read(in, map); }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return map;
    }

    private static void read(InputStream in, Map<String, String> map) {
        JsonObject obj = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
            // The first file read keeps a key here, while in Minecraft later resource packs
            // override earlier ones.
            if (e.getValue().isJsonPrimitive()) map.putIfAbsent(e.getKey(), e.getValue().getAsString());
        }
    }

    @Override public boolean equals(Object o) {
        return o instanceof class_2588 t && key.equals(t.key) && Arrays.equals(args, t.args);
    }

    @Override public int hashCode() { return 31 * key.hashCode() + Arrays.hashCode(args); }
}
