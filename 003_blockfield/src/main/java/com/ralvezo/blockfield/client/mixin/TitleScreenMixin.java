/*
 * Rebuilds the title screen's buttons after its init. Buttons are recognised only by the
 * translation key that blockfield$key returns, so any button whose label is not a translatable
 * text is never matched. Multiplayer's position is read before it is removed, because the new Play
 * button goes one row above it and Options and Quit take over its row.
 */
package com.ralvezo.blockfield.client.mixin;

import com.ralvezo.blockfield.client.gui.DirectConnect;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4399;
import net.minecraft.class_442;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Slims the title menu: the Singleplayer, Realms, accessibility and language buttons and the
 * Realms notifications are removed, Multiplayer is replaced by a "Play" button that connects
 * through DirectConnect, and Options and Quit move up to Multiplayer's old row.
 */
@Mixin(class_442.class)
public abstract class TitleScreenMixin extends class_437 {
    /**
     * Mutable shadow, so the field can be set to null once its widget is removed.
     */
    @Mutable
    @Shadow
    @Nullable
    private class_4399 field_2592;

    protected TitleScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(method = "init()V", at = @At("TAIL"))
    private void blockfield$slimMenu(CallbackInfo ci) {
        // Stays null when no Multiplayer button exists; the method then stops after the removals.
        class_4185 multiplayer = null;
        // Iterates a copy because method_37066 changes the children list.
        for (class_364 listener : List.copyOf(this.method_25396())) {
            if (!(listener instanceof class_4185 button)) continue;
            switch (blockfield$key(button)) {
                case "menu.multiplayer" -> multiplayer = button;
                case "menu.singleplayer", "menu.online", "accessibility.onboarding.accessibility_button",
                        "language.button" ->
                    this.method_37066(button);
                default -> {}
            }
        }
        if (this.field_2592 != null) {
            this.method_37066(this.field_2592);
            // Nulled so the field no longer refers to a widget that has left the screen.
            this.field_2592 = null;
        }
        if (multiplayer == null) return;
        int x = multiplayer.method_46426();
        // For example, Multiplayer at y 120 puts Play at 96, and Options and Quit move to 120.
        int row = multiplayer.method_46427() - 24; // the Singleplayer row
        this.method_37066(multiplayer);
        class_4185 play = class_4185.method_46430(class_2561.method_43471("blockfield.menu.play"),
                press -> DirectConnect.connect(this))
            .method_46434(x, row, 200, 20).method_46431();
        this.method_37063(play);
        // Options and Quit move up to the row Multiplayer used.
        for (class_364 listener : List.copyOf(this.method_25396())) {
            if (!(listener instanceof class_4185 button)) continue;
            String key = blockfield$key(button);
            if (key.equals("menu.options") || key.equals("menu.quit")) {
                // Only the y changes; each button keeps its own x.
                button.method_46419(row + 24);
            }
        }
    }

    private static String blockfield$key(class_4185 button) {
        class_2561 message = button.method_25369();
        // Returns an empty string for any non-translatable content, which falls to the default
        // branch of the switch and matches neither equals check.
        return message.method_10851() instanceof class_2588 contents ? contents.method_11022() : "";
    }
}
