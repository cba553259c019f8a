/*
 * Redirects the loading overlay's logo lookup away from the vanilla pack resources. It looks for a
 * bundled PNG inside the blockfield mod container and returns a supplier that opens that file. It
 * falls back to the original getResource call when the mod or the file cannot be found.
 */
package com.ralvezo.blockfield.client.mixin;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3268;
import net.minecraft.class_7367;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * The loading screen logo comes from the bundled texture when present, otherwise from vanilla.
 */
@Mixin(targets = "net.minecraft.client.gui.screens.LoadingOverlay$LogoTexture")
public class LoadingLogoTextureMixin {
    @Redirect(method = "getTextureImage", at = @At(value = "INVOKE",
        target = "Lnet/minecraft/server/packs/VanillaPackResources;getResource(Lnet/minecraft/server/packs/PackType;Lnet/minecraft/resources/ResourceLocation;)Lnet/minecraft/server/packs/resources/IoSupplier;"))
    private class_7367<InputStream> blockfield$logo(class_3268 vanilla, class_3264 type, class_2960 location) {
        // getModContainer is empty for an unknown mod id and findPath is empty when the file is
        // absent; both cases end as null.
        Path png = FabricLoader.getInstance().getModContainer("blockfield")
            .flatMap(mod -> mod.findPath("assets/blockfield/textures/gui/loading_logo.png"))
            .orElse(null);
        if (png == null) {
            return vanilla.method_14405(type, location);
        }
        // Each call of the supplier opens a new stream. An IOException from opening it is raised
        // when getTextureImage invokes the supplier, not here.
        return () -> Files.newInputStream(png);
    }
}
