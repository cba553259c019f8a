package com.ralvezo.blockfield;

import net.fabricmc.loader.impl.launch.Launcher;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_412;
import net.minecraft.class_639;
import net.minecraft.class_642;

/** Drives the stand-in client as a player would: boot, join the game server's stand-in, keys, ticks, frames. */
public final class TestClient {
    private TestClient() {}

    /** Boots the mod through the launcher (once per JVM) and returns the client on its title screen. */
    public static class_310 boot() {
        Launcher.boot();
        return class_310.method_1551();
    }

    /** Boots and connects to the game server's stand-in through the connect screen, as Play does. */
    public static class_310 join() {
        class_310 mc = boot();
        if (mc.field_1724 == null) {
            class_412.method_36877(mc.field_1755, mc, class_639.method_2950("localhost"),
                    new class_642("Test", "localhost", class_642.class_8678.field_45611), false, null);
        }
        return mc;
    }

    /** Presses the key bound to a mapping: the game's key-map entry points set it down and count a click. */
    public static void press(class_304 mapping) {
        class_3675.class_306 key = class_3675.method_15981(mapping.method_1428());
        class_304.method_1416(key, true);
        class_304.method_1420(key);
    }

    public static void release(class_304 mapping) {
        class_304.method_1416(class_3675.method_15981(mapping.method_1428()), false);
    }

    public static void ticks(int count) {
        for (int i = 0; i < count; i++) class_310.method_1551().tick();
    }

    /** A TacZ gun stack (an {@code AbstractGunItem}) whose custom data names the gun, as a gun pack gives it. */
    public static net.minecraft.class_1799 gun(net.minecraft.class_2960 gunId) {
        net.minecraft.class_1799 stack = new net.minecraft.class_1799(
                new com.tacz.guns.api.item.gun.AbstractGunItem(new net.minecraft.class_1792.class_1793()) {});
        net.minecraft.class_2487 tag = new net.minecraft.class_2487();
        tag.method_10582("GunId", gunId.toString());
        stack.method_57379(net.minecraft.class_9334.field_49628, net.minecraft.class_9279.method_57456(tag));
        return stack;
    }

    /** Renders one frame (open screen, then HUD) and returns what was drawn. */
    public static class_332 frame() {
        return class_310.method_1551().frame();
    }
}
