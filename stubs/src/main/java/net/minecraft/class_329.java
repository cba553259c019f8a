// Stand-in for Minecraft's class_329 (the in-game HUD): the player list while its key is held, then the HUD callbacks.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_329 {
    private final class_310 field_2035;

    public class_329(class_310 client) { this.field_2035 = client; }

    public void method_1753(class_332 context, class_9779 tickCounter) {
        method_55804(context, tickCounter);
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter);
    }

    /** The player list: each listed player's name, centred, while the player-list key is held. */
    private void method_55804(class_332 context, class_9779 tickCounter) {
        class_634 handler = field_2035.method_1562();
        if (handler == null || !field_2035.field_1690.field_1907.method_1434()) return;
        int y = 10;
        for (class_640 entry : handler.method_2880()) {
            context.method_25300(field_2035.field_1772, entry.method_2966().getName(), context.method_51421() / 2, y, 0xFFFFFFFF);
            y += field_2035.field_1772.field_2000;
        }
    }
}
