package com.ralvezo.blockfield.client.mixin;

import com.ralvezo.blockfield.client.render.TabMenuRenderer;

import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** While the player-list key is held, the tab scoreboard replaces the game's player list when it draws. */
@Mixin(class_329.class)
public abstract class TabListMixin {
    @Inject(method = "renderTabList", at = @At("HEAD"), cancellable = true)
    private void blockfield$tabScoreboard(class_332 graphics, class_9779 delta, CallbackInfo ci) {
        if (class_310.method_1551().field_1690.field_1907.method_1434() && TabMenuRenderer.renderTabMenu(graphics)) ci.cancel();
    }
}
