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

    /** Types the key bound to a mapping on the open screen, as the game hands keys to it. */
    public static boolean type(class_304 mapping) {
        class_3675.class_306 key = class_3675.method_15981(mapping.method_1428());
        return class_310.method_1551().field_1755.method_25404(key.method_1444(), 0, 0);
    }

    /** A left click at (x, y) on the open screen. */
    public static boolean click(double x, double y) {
        return class_310.method_1551().field_1755.method_25402(x, y, 0);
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

    /** Presses a mapping's key for one tick. */
    public static void tap(class_304 mapping) {
        press(mapping);
        ticks(1);
        release(mapping);
    }

    /** The payloads of this type that the connected player's client sent, in order. */
    public static <T> java.util.List<T> sent(Class<T> type) {
        var player = net.fabricmc.fabric.impl.networking.LoopbackServer.player();
        return net.fabricmc.fabric.impl.networking.LoopbackServer.received(player).stream().filter(type::isInstance).map(type::cast).toList();
    }

    /** Registers an item under its id, as its mod does. */
    public static <T extends net.minecraft.class_1792> T item(String id, T item) {
        return net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41178, net.minecraft.class_2960.method_60654(id), item);
    }

    /** A stack of the item with this custom data. */
    public static net.minecraft.class_1799 stack(net.minecraft.class_1792 item, net.minecraft.class_2487 data) {
        net.minecraft.class_1799 stack = new net.minecraft.class_1799(item);
        stack.method_57379(net.minecraft.class_9334.field_49628, net.minecraft.class_9279.method_57456(data));
        return stack;
    }

    /** Copies the log (stderr) from now on; call before boot, as the game's loggers keep the stream they start with. */
    public static java.io.ByteArrayOutputStream captureLog() {
        java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
        java.io.PrintStream err = System.err;
        System.setErr(new java.io.PrintStream(new java.io.OutputStream() {
            @Override public void write(int b) { err.write(b); log.write(b); }
            @Override public void write(byte[] b, int off, int len) { err.write(b, off, len); log.write(b, off, len); }
        }, true));
        return log;
    }

    /** A second copy of {@code type} (and its nested classes) for which the classes under {@code hiddenPackage} do not exist, as when that mod is absent. */
    public static Class<?> withoutPackage(Class<?> type, String hiddenPackage) throws ClassNotFoundException {
        ClassLoader parent = type.getClassLoader();
        return new ClassLoader(parent) {
            @Override protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.startsWith(hiddenPackage)) throw new ClassNotFoundException(name);
                if (!name.equals(type.getName()) && !name.startsWith(type.getName() + "$")) return super.loadClass(name, resolve);
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) return loaded;
                    try (java.io.InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
                        byte[] bytes = in.readAllBytes();
                        return defineClass(name, bytes, 0, bytes.length);
                    } catch (java.io.IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
            }
        }.loadClass(type.getName());
    }

    /** Renders one frame (with a world: its pass and the HUD; then the open screen) and returns what was drawn. */
    public static class_332 frame() {
        return class_310.method_1551().frame();
    }

    /** Renders one frame with the mouse at (x, y) on the scaled screen. */
    public static class_332 frame(int mouseX, int mouseY) {
        return class_310.method_1551().frame(mouseX, mouseY);
    }
}
