// Stand-in for Fabric Loader's FabricLoaderImpl: the mods present (a test may leave some out), each mod's bundled files, the run folder.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.impl.launch.MixinAgent;

public final class FabricLoaderImpl implements FabricLoader {
    /** Present, with every mod whose fabric.mod.json is on the classpath, unless named in the system property
     *  {@code blockfield.absentMods} (comma separated, read at first use). */
    public static final List<String> DEFAULT_MODS = List.of("blockfield", "minecraft", "java", "fabricloader", "fabric-api",
        "tacz", "parcool", "sodium", "xaerominimap", "xaeroworldmap", "accessories", "owo", "playeranimator",
        "superbwarfare", "voicechat", "lrtactical");
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final Set<String> mods = ConcurrentHashMap.newKeySet();
    private final Map<String, Path> roots = new ConcurrentHashMap<>();

    private FabricLoaderImpl() {
        mods.addAll(DEFAULT_MODS);
        for (Map.Entry<URL, com.google.gson.JsonObject> mod : MixinAgent.modJsons()) {
            if (mod.getValue().has("id")) mods.add(mod.getValue().get("id").getAsString());
        }
        for (String id : System.getProperty("blockfield.absentMods", "").split(",")) {
            mods.remove(id.trim());
        }
    }

    /** Adds or leaves out a mod; call before the code that checks it first runs (some checks are cached in statics). */
    public static void setModLoaded(String id, boolean loaded) {
        if (loaded) INSTANCE.mods.add(id); else INSTANCE.mods.remove(id);
    }

    @Override
    public boolean isModLoaded(String id) {
        return mods.contains(id);
    }

    @Override
    public Optional<ModContainer> getModContainer(String id) {
        if (!isModLoaded(id)) return Optional.empty();
        Path root = roots.computeIfAbsent(id, k -> {
            for (Map.Entry<URL, com.google.gson.JsonObject> mod : MixinAgent.modJsons()) {
                if (mod.getValue().has("id") && k.equals(mod.getValue().get("id").getAsString())) return rootOf(mod.getKey());
            }
            return null;
        });
        if (root == null) return Optional.empty();
        return Optional.of(file -> {
            Path p = root.resolve(file.startsWith("/") ? file.substring(1) : file);
            return Files.exists(p) ? Optional.of(p) : Optional.empty();
        });
    }

    private static Path rootOf(URL modJson) {
        try {
            URI uri = modJson.toURI();
            if (uri.getScheme().equals("jar")) {
                String s = uri.toString();
                URI jar = URI.create(s.substring(0, s.indexOf("!/")));
                FileSystem fs;
                try {
                    fs = FileSystems.newFileSystem(jar, Map.of());
                } catch (FileSystemAlreadyExistsException e) {
                    fs = FileSystems.getFileSystem(jar);
                }
                return fs.getPath("/");
            }
            return Path.of(uri).getParent();
        } catch (Exception e) {
            throw new IllegalStateException("cannot open mod root of " + modJson, e);
        }
    }

    /** {@code <run dir>}: the system property {@code blockfield.runDir}, default {@code run} under the working directory. */
    @Override
    public Path getGameDir() {
        return dir(Path.of(System.getProperty("blockfield.runDir", "run")).toAbsolutePath().normalize());
    }

    @Override
    public Path getConfigDir() {
        return dir(getGameDir().resolve("config"));
    }

    private static Path dir(Path p) {
        try {
            return Files.createDirectories(p);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
