// Stand-in for Fabric Loader's Knot launcher: reads fabric.mod.json, runs the main then client entrypoints, starts the client; audits the mixins.
package net.fabricmc.loader.impl.launch;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.mixin.extensibility.IMixinConfig;

public final class Launcher {
    private static boolean booted;

    private Launcher() {}

    public static void main(String[] args) {
        boot();
        System.out.println(net.minecraft.class_310.describeScreen());
        System.exit(0);
    }

    /** Runs every "main" entrypoint, then every "client" one, then starts the client on its title screen. Once only. */
    public static synchronized void boot() {
        if (booted) return;
        if (!MixinAgent.started) {
            throw new IllegalStateException("the mixin host is not running: start java with -javaagent:stubs/target/stubs-1.0.0.jar");
        }
        booted = true;
        for (Object o : entrypoints("main")) ((ModInitializer) o).onInitialize();
        for (Object o : entrypoints("client")) ((ClientModInitializer) o).onInitializeClient();
        net.minecraft.class_310.startClient();
    }

    private static List<Object> entrypoints(String kind) {
        List<Object> out = new ArrayList<>();
        for (String name : entrypointClasses(kind)) {
            try {
                out.add(Class.forName(name, true, HostMixinService.LOADER).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + kind + " entrypoint " + name, e);
            }
        }
        return out;
    }

    private static List<String> entrypointClasses(String kind) {
        List<String> names = new ArrayList<>();
        for (Map.Entry<URL, JsonObject> mod : MixinAgent.modJsons()) {
            JsonObject eps = mod.getValue().getAsJsonObject("entrypoints");
            if (eps == null || !eps.has(kind)) continue;
            for (JsonElement e : eps.getAsJsonArray(kind)) {
                names.add(e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString());
            }
        }
        return names;
    }

    /** Mixin class name (dotted) -> the classes (dotted) it has been applied to so far. */
    public static Map<String, Set<String>> appliedMixins() {
        Map<String, Set<String>> out = new TreeMap<>();
        MixinAgent.CONFIG_MIXINS.values().forEach(mixins -> mixins.forEach(mixin -> {
            for (IMixinInfo info : Mixins.getMixinsForClass(mixin)) {
                Set<String> targets = MixinAgent.APPLIED.get(info.toString());
                if (targets != null) out.computeIfAbsent(mixin, k -> new TreeSet<>()).addAll(targets);
            }
        }));
        return out;
    }

    /**
     * Loads every target of the mod's mixin configs and lists what is wrong: failures, targets that do not load,
     * listed mixins not applied to each of their targets. Empty when every mixin is in place.
     */
    public static List<String> auditMixins() {
        List<String> problems = new ArrayList<>();
        if (Mixins.getUnvisitedCount() > 0) {
            // Mixin reads its configs when the first class goes through it: load one.
            for (String name : entrypointClasses("main")) {
                try {
                    Class.forName(name, false, HostMixinService.LOADER);
                } catch (Throwable t) {
                    problems.add("entrypoint " + name + " does not load: " + t);
                }
            }
        }
        MixinAgent.CONFIGS.forEach((name, config) -> {
            for (String target : config.getTargets()) {
                try {
                    Class.forName(target.replace('/', '.'), false, HostMixinService.LOADER);
                } catch (Throwable t) {
                    problems.add("target " + target + " of " + name + " does not load: " + t);
                }
            }
        });
        Map<String, Set<String>> applied = appliedMixins();
        MixinAgent.CONFIG_MIXINS.forEach((config, mixins) -> {
            for (String mixin : mixins) {
                Set<IMixinInfo> infos = Mixins.getMixinsForClass(mixin);
                if (infos.isEmpty()) problems.add("mixin " + mixin + " of " + config + " is applied nowhere");
                for (IMixinInfo info : infos) {
                    for (String target : info.getTargetClasses()) {
                        if (!applied.getOrDefault(mixin, Set.of()).contains(target.replace('/', '.'))) {
                            problems.add("mixin " + mixin + " of " + config + " is not applied to " + target.replace('/', '.'));
                        }
                    }
                }
            }
        });
        problems.addAll(0, MixinAgent.ERRORS);
        return problems;
    }
}
