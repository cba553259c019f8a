// Stand-in for Minecraft's class_1937 (world): block states by position, entities, sounds played.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1937 implements class_1922 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(
            class_5321.method_29180(class_2960.method_60656("dimension")), class_2960.method_60656("overworld"));
    private static final class_2680 AIR = new class_2248(class_4970.class_2251.method_9637().method_9634()).method_9564();

    /** One sound played through method_8396. */
    public record Sound(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {}

    public final boolean field_9236;
    private final class_5321<class_1937> key;
    private final class_7225.class_7874 registries = new class_7225.class_7874() {};
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    final Map<Integer, class_1297> byId = new LinkedHashMap<>();
    private final class_269 scoreboard = new class_269();
    public final List<Sound> sounds = new ArrayList<>();
    protected long time;

    /** A client's overworld. */
    protected class_1937() { this(field_25179, true); }

    public class_1937(class_5321<class_1937> key, boolean isClient) {
        this.key = key;
        this.field_9236 = isClient;
    }

    @Override public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, AIR); }

    /** Sets the state (flags as the game's: 1 update neighbours, 2 notify clients); false when unchanged. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // Flags are ignored, so no neighbour updates, client notification or height check happen,
        // unlike Minecraft.
        class_2680 old = state == AIR ? blocks.remove(pos) : blocks.put(pos, state);
        return old != state && !(old == null && state == AIR);
    }

    public void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        // The sound is only recorded in sounds, not played or sent to any player.
        sounds.add(new Sound(player, pos, sound, category, volume, pitch));
    }

    public boolean method_8649(class_1297 entity) {
        entity.field_6002 = this;
        return byId.putIfAbsent(entity.method_5628(), entity) == null;
    }

    public class_1297 method_8469(int id) { return byId.get(id); }

    public class_5321<class_1937> method_27983() { return key; }

    public class_7225.class_7874 method_30349() { return registries; }

    public long method_8510() { return time; }

    public class_269 method_8428() { return scoreboard; }
}
