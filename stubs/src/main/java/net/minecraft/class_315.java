// Stand-in for Minecraft's class_315 (game options): the options and key mappings that options.txt holds.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class class_315 {
    /**
     * Only sixteen game bindings are declared here, followed by the mod keys; the game's options
     * hold many more, such as the hotbar slot, chat and screenshot keys.
     */
    public final class_304 field_1894 = new class_304("key.forward", class_3675.class_307.field_1668, 87, "key.categories.movement");
    public final class_304 field_1903 = new class_304("key.jump", class_3675.class_307.field_1668, 32, "key.categories.movement");
    public final class_304 field_1832 = new class_304("key.sneak", class_3675.class_307.field_1668, 340, "key.categories.movement");
    public final class_304 field_1867 = new class_304("key.sprint", class_3675.class_307.field_1668, 341, "key.categories.movement");
    public final class_304 field_1822 = new class_304("key.inventory", class_3675.class_307.field_1668, 69, "key.categories.inventory");
    public final class_304 field_1831 = new class_304("key.swapOffhand", class_3675.class_307.field_1668, 70, "key.categories.inventory");
    public final class_304 field_1869 = new class_304("key.drop", class_3675.class_307.field_1668, 81, "key.categories.inventory");
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1672, 1, "key.categories.gameplay");
    public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1672, 0, "key.categories.gameplay");
    public final class_304 field_1871 = new class_304("key.pickItem", class_3675.class_307.field_1672, 2, "key.categories.gameplay");
    public final class_304 field_1907 = new class_304("key.playerlist", class_3675.class_307.field_1668, 258, "key.categories.multiplayer");
    public final class_304 field_1824 = new class_304("key.togglePerspective", class_3675.class_307.field_1668, 294, "key.categories.misc");
    public final class_304 field_1844 = new class_304("key.advancements", class_3675.class_307.field_1668, 76, "key.categories.misc");
    public final class_304 field_26845 = new class_304("key.socialInteractions", class_3675.class_307.field_1668, 80, "key.categories.multiplayer");
    public final class_304 field_1879 = new class_304("key.saveToolbarActivator", class_3675.class_307.field_1668, 67, "key.categories.creative");
    public final class_304 field_1874 = new class_304("key.loadToolbarActivator", class_3675.class_307.field_1668, 88, "key.categories.creative");
    public class_304[] field_1839;
    public boolean field_1842;
    public class_1157 field_1875 = class_1157.field_5650;
    public String field_1883 = "en_us";
    private class_5498 field_26677 = class_5498.field_26664;
    private final Map<String, class_7172<?>> options = new LinkedHashMap<>();
    private final class_7172<Integer> field_1870 = option("renderDistance", 12, Integer::valueOf);
    private final class_7172<Integer> field_37282 = option("simulationDistance", 12, Integer::valueOf);
    /**
     * Defaults to 260 here, the slider value for an unlimited rate, while the game defaults to
     * 120.
     */
    private final class_7172<Integer> field_1909 = option("maxFps", 260, Integer::valueOf);
    private final class_7172<Boolean> field_1890 = option("enableVsync", true, Boolean::valueOf);
    private final class_7172<Boolean> field_1857 = option("fullscreen", false, Boolean::valueOf);
    private final class_7172<Double> music = option("soundCategory_music", 1.0, Double::valueOf);
    private final class_7172<Boolean> field_38279 = option("directionalAudio", false, Boolean::valueOf);
    private final class_7172<class_5365> field_25444 = option("graphicsMode", class_5365.field_25427, class_5365::valueOf);
    private final class_7172<class_4066> field_1882 = option("particles", class_4066.field_18199, class_4066::valueOf);
    /**
     * False here, while the game's default is true.
     */
    private final class_7172<Boolean> field_1853 = option("entityShadows", false, Boolean::valueOf);
    /**
     * The game's default radius is 2, not 0.
     */
    private final class_7172<Integer> field_1878 = option("biomeBlendRadius", 0, Integer::valueOf);
    /**
     * The game's default scaling is 1.0, not 0.5.
     */
    private final class_7172<Double> field_24214 = option("entityDistanceScaling", 0.5, Double::valueOf);
    private final class_7172<Integer> field_1826 = option("fov", 70, Integer::valueOf);
    private final File field_1897;

    public class_315(File gameDir, List<class_304> modKeys) {
        List<class_304> keys = new ArrayList<>(List.of(field_1886, field_1904, field_1894, field_1903, field_1832, field_1867,
                field_1822, field_1831, field_1869, field_1871, field_1907, field_1824, field_1844, field_26845, field_1879, field_1874));
        keys.addAll(modKeys);
        this.field_1839 = keys.toArray(new class_304[0]);
        this.field_1897 = new File(gameDir, "options.txt");
        method_1636();
    }

    private <T> class_7172<T> option(String key, T value, Function<String, T> parser) {
        class_7172<T> option = new class_7172<>(key, value, parser);
        options.put(key, option);
        return option;
    }

    public class_7172<Integer> method_42503() { return field_1870; }
    public class_7172<Integer> method_42510() { return field_37282; }
    public class_7172<Integer> method_42524() { return field_1909; }
    public class_7172<Boolean> method_42433() { return field_1890; }
    public class_7172<Boolean> method_42447() { return field_1857; }
    public class_7172<Boolean> method_42444() { return field_38279; }
    public class_7172<class_5365> method_42534() { return field_25444; }
    public class_7172<class_4066> method_42475() { return field_1882; }
    public class_7172<Boolean> method_42435() { return field_1853; }
    public class_7172<Integer> method_41805() { return field_1878; }
    public class_7172<Double> method_42517() { return field_24214; }
    public class_7172<Integer> method_41808() { return field_1826; }

    public class_7172<Double> method_45578(class_3419 category) {
        // Only the music category has a volume option in this stub, so any other category throws
        // here, whereas the game keeps one option per sound category and returns it.
        if (category != class_3419.field_15253) throw new IllegalArgumentException("No volume option for " + category);
        return music;
    }

    public class_5498 method_31044() {
        return field_26677;
    }

    public void method_31043(class_5498 perspective) {
        this.field_26677 = perspective;
    }

    /** Reads options.txt: option values, the tutorial step, the language and key bindings. */
    public void method_1636() {
        Path file = field_1897.toPath();
        if (!Files.exists(file)) return;
        try {
            for (String line : Files.readAllLines(file)) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String key = line.substring(0, colon);
                String value = line.substring(colon + 1);
                try {
                    if (key.equals("lang")) field_1883 = value;
                    else if (key.equals("tutorialStep")) field_1875 = class_1157.valueOf(value);
                    else if (options.containsKey(key)) options.get(key).parse(value);
                    else if (key.startsWith("key_")) {
                        for (class_304 mapping : field_1839) {
                            if (key.equals("key_" + mapping.method_1431())) mapping.method_1422(class_3675.method_15981(value));
                        }
                    }
                } catch (IllegalArgumentException ignored) {
                    // an unreadable value keeps the default, as the game does
                }
            }
            class_304.method_1426();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes every option and key binding to options.txt. */
    public void method_1640() {
        List<String> lines = new ArrayList<>();
        // Writes only the thirteen options registered above, plus the tutorial step, language and
        // keys, while the game saves many more entries.
        options.forEach((key, option) -> lines.add(key + ":" + option.method_41753()));
        lines.add("tutorialStep:" + field_1875.name());
        lines.add("lang:" + field_1883);
        for (class_304 mapping : field_1839) lines.add("key_" + mapping.method_1431() + ":" + mapping.method_1428());
        try {
            Files.createDirectories(field_1897.toPath().toAbsolutePath().getParent());
            Files.write(field_1897.toPath(), lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
