/*
 * Adds a rig tab to the survival inventory screen and strips button components from the screen's
 * owo-ui layers. The init hook creates the tab only when RigOpenC2SPacket can be sent. The HEAD
 * render hook does the layer cleanup at most once per screen instance, and the TAIL render hook
 * draws the tab after everything else. Because the tab receives suppliers instead of numbers, it
 * reads the container's field_2776 and field_2800 each time it needs them.
 */
package com.ralvezo.blockfield.client.mixin;

import com.ralvezo.blockfield.client.gui.screen.RigTabWidget;
import com.ralvezo.blockfield.network.packet.RigOpenC2SPacket;

import io.wispforest.owo.ui.component.ButtonComponent;
import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.ParentComponent;
import io.wispforest.owo.ui.layers.Layer;
import io.wispforest.owo.ui.layers.Layers;

import java.util.ArrayList;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds a rig tab to the inventory screen and removes the accessories mod's button
 * components from the screen's layers.
 */
@Mixin(class_490.class)
public abstract class InventoryScreenRigTabMixin extends class_465<class_1723> {
    /**
     * Stays null when the packet cannot be sent. The TAIL render hook checks for null, so no tab
     * is drawn in that case.
     */
    @Unique
    private RigTabWidget blockfield$rigTab;
    /**
     * Per screen instance, so it starts false for every newly constructed inventory screen.
     */
    @Unique
    private boolean blockfield$accessoriesButtonRemoved;

    protected InventoryScreenRigTabMixin(class_1723 menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
    }

    @Inject(method = "init()V", at = @At("TAIL"))
    private void blockfield$addRigTab(CallbackInfo ci) {
        if (!ClientPlayNetworking.canSend(RigOpenC2SPacket.TYPE)) {
            return; // server doesn't run blockfield - no rig to open
        }
        // Suppliers defer the reads, so the widget sees the values at use time rather than a copy
        // taken during init.
        this.blockfield$rigTab = new RigTabWidget(() -> this.field_2776, () -> this.field_2800);
        // Registered through method_25429; it is drawn by the TAIL render hook below.
        this.method_25429(this.blockfield$rigTab);
    }

    @Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", at = @At("HEAD"))
    private void blockfield$removeAccessoriesButton(class_332 guiGraphics, int mouseX, int mouseY, float partialTick,
                                                    CallbackInfo ci) {
        // Returns early after the first pass, or when the accessories mod is not loaded at all.
        if (this.blockfield$accessoriesButtonRemoved || !FabricLoader.getInstance().isModLoaded("accessories")) {
            return;
        }
        // Set before the scan, so later renders never repeat it, even if no button was found.
        this.blockfield$accessoriesButtonRemoved = true;
        // The accessories button lives in the screen's layer UI, so it is stripped on the
        // first render, once the layers exist.
        for (Layer.Instance layer : Layers.getInstances((class_490) (Object) this)) {
            ParentComponent root = layer.adapter.rootComponent;
            // Iterates a copy because removeChild changes the list. Every ButtonComponent directly
            // under each layer root is removed, whatever mod added it.
            for (Component child : new ArrayList<>(root.children())) {
                if (child instanceof ButtonComponent) {
                    root.removeChild(child);
                }
            }
        }
    }

    @Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", at = @At("TAIL"))
    private void blockfield$renderRigTab(class_332 guiGraphics, int mouseX, int mouseY, float partialTick,
                                         CallbackInfo ci) {
        // Drawn last so the tab renders over the rest of the screen.
        if (this.blockfield$rigTab != null) {
            this.blockfield$rigTab.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        }
    }
}
