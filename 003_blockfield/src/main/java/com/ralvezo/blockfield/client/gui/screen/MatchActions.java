/*
 * Draws and hit-tests the two buttons in the bottom-right corner of the class screen: switch team
 * and leave match. render and click compute identical positions from the width and height passed
 * in, in the caller's scaled units. Both must change together. In free-for-all mode only the leave
 * button exists, and it stays in its usual second slot. Switching teams is sent only when the live
 * data allows it. Leaving sends an action and closes the screen.
 */
package com.ralvezo.blockfield.client.gui.screen;

import com.google.gson.JsonObject;
import com.ralvezo.blockfield.client.gui.BfTheme;
import com.ralvezo.blockfield.network.packet.MenuActionC2SPacket;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

final class MatchActions {
    private MatchActions() {}

    private static final int WIDTH = 160;
    private static final int HEIGHT = 24;
    private static final int GAP = 10;

    private static boolean canSwitch(JsonObject data) {
        return data != null && data.has("canSwitchTeam") && data.get("canSwitchTeam").getAsBoolean();
    }

    private static boolean isFfa(JsonObject data) {
        return data != null && data.has("ffa") && data.get("ffa").getAsBoolean();
    }

    static void render(class_332 graphics, class_327 font, int width, int height, int mouseX, int mouseY, JsonObject data) {
        // Example: a width of 800 puts the first button at 800 - 40 - 320 - 10 = 430 and the
        // second at 600. The second ends 40 from the right edge. Both sit 44 above the bottom.
        int x = width - 40 - WIDTH * 2 - GAP;
        int y = height - 44;

        if (isFfa(data)) {
            // Shifting to the second slot keeps the leave button in the same place as in team
            // mode.
            x += WIDTH + GAP;
            BfTheme.button(graphics, font, x, y, WIDTH, HEIGHT, "ПОКИНУТЬ МАТЧ", BfTheme.hit(mouseX, mouseY, x, y, WIDTH, HEIGHT), true, false);
            return;
        }

        boolean enabled = canSwitch(data);
        BfTheme.button(graphics, font, x, y, WIDTH, HEIGHT, "СМЕНИТЬ КОМАНДУ", BfTheme.hit(mouseX, mouseY, x, y, WIDTH, HEIGHT), enabled, false);
        // The explanation for a disabled switch appears only on hover, 12 units above the button.
        if (!enabled && BfTheme.hit(mouseX, mouseY, x, y, WIDTH, HEIGHT)) {
            graphics.method_51433(font, "Переход доступен из большей команды при наличии места", x, y - 12, BfTheme.TEXT_SECONDARY, false);
        }

        x += WIDTH + GAP;
        BfTheme.button(graphics, font, x, y, WIDTH, HEIGHT, "ПОКИНУТЬ МАТЧ", BfTheme.hit(mouseX, mouseY, x, y, WIDTH, HEIGHT), true, false);
    }

    static boolean click(class_310 minecraft, int width, int height, int mouseX, int mouseY, JsonObject data) {
        int x = width - 40 - WIDTH * 2 - GAP;
        int y = height - 44;

        // A hit on the switch slot is consumed even when the button is disabled or there is no
        // player, so the click never reaches the class rows behind it.
        if (!isFfa(data) && BfTheme.hit(mouseX, mouseY, x, y, WIDTH, HEIGHT)) {
            if (minecraft != null && minecraft.field_1724 != null && canSwitch(data)) {
                ClientPlayNetworking.send(new MenuActionC2SPacket("switch_team"));
            }
            return true;
        }

        // The leave slot is tested in both modes, matching where render draws the button.
        if (BfTheme.hit(mouseX, mouseY, x + WIDTH + GAP, y, WIDTH, HEIGHT)) {
            if (minecraft != null && minecraft.field_1724 != null) {
                ClientPlayNetworking.send(new MenuActionC2SPacket("leave"));
                minecraft.method_1507(null);
            }
            return true;
        }
        // False means no button was hit, and the caller handles the click.
        return false;
    }
}
