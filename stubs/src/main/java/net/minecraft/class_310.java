// Stand-in for Minecraft's class_310 (the game client): screens, options, player and world, driven tick by tick and frame by frame.
package net.minecraft;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

public class class_310 {
    private static class_310 field_1700;
    public final File field_1697;
    public final class_315 field_1690;
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757();
    private final class_329 hud = new class_329(this);
    private final class_1041 field_1704 = new class_1041();
    private final class_1144 field_1727 = new class_1144();
    private final class_3268 field_40384 = new class_3268();
    private final class_5599 field_27733 = new class_5599();
    private final class_4599 field_20909 = new class_4599();
    private final class_320 field_1726;
    private final class_1076 languageManager = new class_1076();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    public class_437 field_1755;
    public class_746 field_1724;
    public class_638 field_1687;
    public class_636 field_1761;
    public class_239 field_1765;
    private class_634 networkHandler;
    private class_642 currentServer;
    private int field_1752;

    public class_310(File runDirectory, class_320 session) {
        field_1700 = this;
        this.field_1697 = runDirectory;
        this.field_1726 = session;
        this.field_1690 = new class_315(runDirectory, KeyBindingHelper.registered());
    }

    public static class_310 method_1551() {
        return field_1700;
    }

    /** The host's start: builds the client for the run directory, fires client start and opens the title screen. */
    public static class_310 startClient() {
        File runDir = new File(System.getProperty("blockfield.runDir", "run"));
        runDir.mkdirs();
        String name = System.getProperty("blockfield.user", "Player"), uuid = System.getProperty("blockfield.uuid");
        class_320 session = new class_320(name, uuid != null ? java.util.UUID.fromString(uuid) : java.util.UUID.nameUUIDFromBytes(name.getBytes()),
                System.getProperty("blockfield.accessToken", ""));
        class_310 client = new class_310(runDir, session);
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);
        client.method_1507(new class_442());
        return client;
    }

    /** What the open screen shows: its class, title and the text it draws on one frame. */
    public static String describeScreen() {
        class_310 client = method_1551();
        if (client == null || client.field_1755 == null) return "(no screen)";
        class_332 context = new class_332(client);
        client.field_1755.method_25394(context, 0, 0, 0f);
        return client.field_1755.getClass().getSimpleName() + " " + context.texts();
    }

    public void method_1507(class_437 screen) {
        if (this.field_1755 != null) {
            this.field_1755.method_25432();
        }
        // A dead player gets no death screen here; Minecraft opens one when the screen is null.
        if (screen == null && this.field_1687 == null) {
            screen = new class_442();
        }
        this.field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, this.field_1704.method_4486(), this.field_1704.method_4502());
        }
    }

    public void execute(Runnable task) {
        // Always queued for the next tick; Minecraft runs the task at once when called on the
        // client thread outside another task.
        tasks.add(task);
    }

    /** One client tick: start-tick callbacks, queued tasks, screen and player ticks, input, end-tick callbacks. */
    public void tick() {
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
        if (this.field_1752 > 0) --this.field_1752;
        if (this.field_1755 != null) {
            this.field_1755.method_25393();
        }
        if (this.field_1724 != null) {
            this.field_1724.method_5773();
            if (this.field_1755 == null) method_1508();
        }
        if (this.field_1687 != null) this.field_1687.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public class_332 frame() { return frame(0, 0); }

    /** One frame: with a world, its pass and the in-game HUD; then the open screen with the mouse at (x, y); returns what was drawn. */
    public class_332 frame(int mouseX, int mouseY) {
        class_332 context = new class_332(this);
        if (this.field_1687 != null && this.field_1724 != null) {
            this.field_1773.renderWorld(this);
            this.hud.method_1753(context, class_9779.field_51956);
        }
        if (this.field_1755 != null) {
            this.field_1755.method_25394(context, mouseX, mouseY, 0f);
        }
        return context;
    }

    private void method_1508() {
        // Only inventory, attack and use keys are read; Minecraft handles hotbar, drop, chat and
        // other bindings here too.
        while (this.field_1690.field_1822.method_1436()) {
            method_1507(new class_490(this.field_1724));
        }
        while (this.field_1690.field_1886.method_1436()) {
            method_1536();
        }
        while (this.field_1690.field_1904.method_1436()) {
            method_1583();
        }
        if (this.field_1690.field_1904.method_1434() && this.field_1752 == 0 && !this.field_1724.method_6115()) {
            method_1583();
        }
        method_1590(this.field_1755 == null && this.field_1690.field_1886.method_1434());
    }

    private boolean method_1536() {
        if (this.field_1724 == null) return false;
        // Only swings a hand; Minecraft also attacks the targeted entity or starts breaking the
        // targeted block.
        this.field_1724.method_6104(class_1268.field_5808);
        return false;
    }

    private void method_1590(boolean breaking) {
        // Swings each tick the key is held, whatever the target; Minecraft swings only while
        // breaking a targeted block and otherwise cancels breaking.
        if (breaking && this.field_1724 != null) {
            this.field_1724.method_6104(class_1268.field_5808);
        }
    }

    private void method_1583() {
        this.field_1752 = 4;
        if (this.field_1724 == null || this.field_1761 == null || this.field_1761.method_2923()) return;
        for (class_1268 hand : class_1268.values()) {
            // An entity target goes to item use and a passed block use stops there; Minecraft
            // interacts with the entity and falls back to the held item.
            class_1269 result = this.field_1765 instanceof class_3965 hit && hit.method_17783() == class_239.class_240.field_1332
                    ? this.field_1761.method_2896(this.field_1724, hand, hit)
                    : this.field_1761.method_2919(this.field_1724, hand);
            if (result.method_23665()) {
                if (result.method_23666()) this.field_1724.method_6104(hand);
                return;
            }
        }
    }

    /** Quit (the title screen's button): the stand-in client is stopped by whoever drives it. */
    public void method_1592() {
    }

    /** Play started on a connection (the connect screen's last step): handler, server entry, world and local player. */
    public void joinServer(class_634 handler, class_642 server) {
        this.networkHandler = handler;
        this.currentServer = server;
        this.field_1687 = new class_638();
        this.field_1724 = new class_746(this, this.field_1687, field_1726.method_44717(), field_1726.method_1676());
        this.field_1687.method_8649(this.field_1724);
        this.field_1761 = new class_636();
        this.method_1507(null);
    }

    /** Leaves the server: the disconnect callbacks run first, then the world goes and the title screen opens. */
    public void method_18099() {
        net.fabricmc.fabric.impl.networking.LoopbackConnection.disconnect();
        this.networkHandler = null;
        this.currentServer = null;
        this.field_1724 = null;
        this.field_1687 = null;
        this.field_1761 = null;
        this.method_1507(new class_442());
    }

    public class_1076 method_1526() {
        return languageManager;
    }

    /** Resource reload: the stand-in's translations come from the en_us lang files alone, so there is nothing to load again. */
    public CompletableFuture<Void> method_1521() {
        return CompletableFuture.completedFuture(null);
    }

    public class_1041 method_22683() {
        return field_1704;
    }

    public class_3300 method_1478() {
        // Looks only on the classpath, so resource packs are never searched, unlike Minecraft's
        // resource manager.
        return id -> java.util.Optional.ofNullable(class_310.class.getResource(
                "/assets/" + id.method_12836() + "/" + id.method_12832())).map(class_3298::new);
    }

    public class_5599 method_31974() {
        return field_27733;
    }

    public class_4599 method_22940() {
        return field_20909;
    }

    public class_3268 method_45573() {
        return field_40384;
    }

    public class_1144 method_1483() {
        return field_1727;
    }

    public class_320 method_1548() {
        return field_1726;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_642 method_1558() {
        return currentServer;
    }

    public class_1297 method_1560() {
        return field_1724;
    }
}
