// Stand-in for Minecraft's class_412 (the connect screen): logs in to the game server's stand-in at the address, else shows why it failed.
package net.minecraft;

import net.fabricmc.fabric.impl.networking.LoopbackConnection;

public class class_412 extends class_437 {
    private final class_437 parent;
    private String address = "";

    private class_412(class_437 parent) {
        super(class_2561.method_43471("connect.connecting"));
        this.parent = parent;
    }

    public static void method_36877(class_437 parent, class_310 client, class_639 address, class_642 info,
                                   boolean quickPlay, class_9112 cookieStorage) {
        class_412 screen = new class_412(parent);
        client.method_1507(screen);
        screen.connect(client, address, info);
    }

    private void connect(class_310 client, class_639 address, class_642 info) {
        this.address = address.toString();
        class_634 handler = new class_634();
        // The connection is made at once on the calling thread, while the game connects on a
        // separate thread as this screen shows its progress.
        String refused = LoopbackConnection.connect(client, handler, this.address);
        if (refused != null) {
            client.method_1507(new class_419(parent, class_2561.method_43471("connect.failed"), class_2561.method_43470(refused)));
        } else {
            client.joinServer(handler, info);
        }
    }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 50, 0xFFFFFFFF);
    }

    @Override public boolean method_25422() { return false; }
}
