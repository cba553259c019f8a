/*
 * Runs after the disconnect screen's own init, takes out the first button it finds and puts a
 * back-to-title button at that button's y. The screen therefore keeps one button in the same row.
 */
package com.ralvezo.blockfield.client.mixin;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_419;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_5244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The disconnect screen's button is replaced by a back-to-title button.
 */
@Mixin(class_419.class)
public abstract class DisconnectedScreenMixin extends class_437 {
    protected DisconnectedScreenMixin(class_2561 title) {
        super(title);
    }

    /**
     * TAIL, so the widgets created by init already exist when they are searched.
     */
    @Inject(method = "init()V", at = @At("TAIL"))
    private void blockfield$backToTitle(CallbackInfo ci) {
        // Used only when no button is found among the children.
        int y = this.field_22790 - 30;
        // Iterates a copy because method_37066 removes from the children list. The break means
        // only the first button is replaced.
        for (class_364 listener : List.copyOf(this.method_25396())) {
            if (listener instanceof class_4185 button) {
                y = button.method_46427();
                this.method_37066(button);
                break;
            }
        }
        // A 200-wide button at field_22789 / 2 - 100 is centred on that value's midpoint; for
        // example, 320 gives x 60.
        this.method_37063(class_4185.method_46430(class_5244.field_24339, press -> this.field_22787.method_1507(new class_442()))
                .method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431());
    }
}
