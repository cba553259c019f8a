// Stand-in for Fabric Loader's Knot mixin bootstrap: a java agent that starts Mixin with the mod's configs and transforms classes as they load.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.FabricUtil;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.IMixinConfig;
import org.spongepowered.asm.mixin.extensibility.IMixinErrorHandler;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Unlike Fabric Loader's Knot, which transforms game classes inside its own class loader, this
 * runs as a JVM agent. premain must run through -javaagent before any game class loads. After
 * that, every class from a non-bootstrap loader goes through Mixin's transformer, except lambdas,
 * redefinitions, the skipped packages and the mixin classes themselves.
 */
public final class MixinAgent implements ClassFileTransformer, IMixinErrorHandler {
    static volatile IMixinTransformer transformer;
    static volatile boolean started;
    /** Classes that went through the agent (dotted names). */
    static final Set<String> LOADED = ConcurrentHashMap.newKeySet();
    /** Every mixin failure seen, in order. */
    static final List<String> ERRORS = new CopyOnWriteArrayList<>();
    /** Mixin config file name -> the mixin classes it lists for the client (dotted names), and the config itself. */
    static final Map<String, List<String>> CONFIG_MIXINS = new ConcurrentHashMap<>();
    static final Map<String, IMixinConfig> CONFIGS = new ConcurrentHashMap<>();
    /** Mixin (as Mixin's IMixinInfo.toString names it) -> the classes it went into (dotted names). */
    static final Map<String, Set<String>> APPLIED = new ConcurrentHashMap<>();
    private static final Set<String> MIXIN_CLASSES = ConcurrentHashMap.newKeySet();
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
        "com/llamalad7/mixinextras/", "org/objectweb/asm/", "net/fabricmc/loader/", "com/google/gson/"};

    public static void premain(String args, Instrumentation inst) {
        System.setProperty("mixin.service", HostMixinService.class.getName());
        // The game's log backend: Log4j's simple logger on stderr, INFO and up.
        if (System.getProperty("log4j2.loggerContextFactory") == null) {
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
            if (System.getProperty("org.apache.logging.log4j.simplelog.level") == null) System.setProperty("org.apache.logging.log4j.simplelog.level", "INFO");
        }
        // An injector that finds no target is a failure, as with "require": a stand-in must hold what its mixin names.
        if (System.getProperty("mixin.debug.countInjections") == null) System.setProperty("mixin.debug.countInjections", "true");
        MixinBootstrap.init();
        if (transformer == null) throw new IllegalStateException("Mixin did not offer its transformer to the host service");
        Mixins.registerErrorHandlerClass(MixinAgent.class.getName());
        for (Map.Entry<URL, JsonObject> mod : modJsons()) {
            String modId = mod.getValue().has("id") ? mod.getValue().get("id").getAsString() : "unknown";
            if (!mod.getValue().has("mixins")) continue;
            for (JsonElement e : mod.getValue().getAsJsonArray("mixins")) {
                String name = e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString();
                if (e.isJsonObject() && e.getAsJsonObject().has("environment")
                    && e.getAsJsonObject().get("environment").getAsString().equals("server")) continue;
                addConfig(name, modId);
            }
        }
        MixinExtrasBootstrap.init();
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException("cannot move Mixin to the DEFAULT phase", ex);
        }
        inst.addTransformer(new MixinAgent());
        started = true;
    }

    private static void addConfig(String name, String modId) {
        Mixins.addConfiguration(name);
        Config config = Mixins.getConfigs().stream().filter(c -> c.getName().equals(name)).findFirst().orElse(null);
        if (config == null) {
            error("mixin config " + name + " of mod " + modId + " could not be read", null);
            return;
        }
        config.getConfig().decorate(FabricUtil.KEY_MOD_ID, modId);
        CONFIGS.put(name, config.getConfig());
        JsonObject json = readJson(HostMixinService.LOADER.getResource(name));
        String pkg = json.get("package").getAsString();
        List<String> names = new ArrayList<>();
        for (String section : new String[] {"mixins", "client"}) {
            if (json.has(section)) json.getAsJsonArray(section).forEach(m -> names.add(pkg + "." + m.getAsString()));
        }
        CONFIG_MIXINS.put(name, List.copyOf(names));
        MIXIN_CLASSES.addAll(names);
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader == null || name == null || redefined != null || name.contains("$$Lambda")) return null;
        for (String prefix : SKIP) if (name.startsWith(prefix)) return null;
        String dotted = name.replace('/', '.');
        if (MIXIN_CLASSES.contains(dotted)) return null;
        try {
            byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
            return out == bytes ? null : out;
        } catch (Throwable t) {
            // The JVM would load the untransformed class: a truncated class file fails its loading instead, as Fabric does.
            error("mixin transformation of " + dotted + " failed", t);
            return new byte[] {(byte) 0xCA, (byte) 0xFE, (byte) 0xBA, (byte) 0xBE};
        } finally {
            LOADED.add(dotted);
        }
    }

    /**
     * Both handlers return ERROR whatever action Mixin proposes. A failure in a config not marked
     * required, which Mixin on its own only logs as a warning, is therefore fatal here too, and
     * each failure is also recorded through error.
     */
    @Override
    public ErrorAction onPrepareError(IMixinConfig config, Throwable th, IMixinInfo mixin, ErrorAction action) {
        error("mixin " + mixin + " could not be prepared", th);
        return ErrorAction.ERROR;
    }

    @Override
    public ErrorAction onApplyError(String targetClassName, Throwable th, IMixinInfo mixin, ErrorAction action) {
        error("mixin " + mixin + " could not be applied to " + targetClassName, th);
        return ErrorAction.ERROR;
    }

    static void error(String message, Throwable t) {
        ERRORS.add(t == null ? message : message + ": " + t);
        System.err.println("[mixin host] ERROR " + message);
        if (t != null) t.printStackTrace();
    }

    /** Every {@code fabric.mod.json} on the classpath, with its location. */
    public static List<Map.Entry<URL, JsonObject>> modJsons() {
        List<Map.Entry<URL, JsonObject>> mods = new ArrayList<>();
        try {
            Enumeration<URL> urls = HostMixinService.LOADER.getResources("fabric.mod.json");
            for (URL url : Collections.list(urls)) mods.add(Map.entry(url, readJson(url)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }

    static JsonObject readJson(URL url) {
        if (url == null) throw new IllegalStateException("missing JSON resource");
        try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
