/*
 * Looks up each block name listed in ModBlocks.CUTOUT and ModBlocks.TRANSLUCENT in
 * ModBlocks.BLOCKS. It registers the cutout layer (method_23581) or the translucent layer
 * (method_23583) for each through BlockRenderLayerMap.
 */
package com.ralvezo.blockfield.client;

import com.ralvezo.blockfield.common.ModBlocks;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_1921;

/** Assigns the cutout and translucent render layers to the mod's blocks. */
public final class ModBlockRenderLayers {
    private ModBlockRenderLayers() {}

    public static void register() {
        ModBlocks.CUTOUT.forEach(name -> BlockRenderLayerMap.INSTANCE.putBlock(
                ModBlocks.BLOCKS.get(name), class_1921.method_23581()));
        ModBlocks.TRANSLUCENT.forEach(name -> BlockRenderLayerMap.INSTANCE.putBlock(
                ModBlocks.BLOCKS.get(name), class_1921.method_23583()));
    }
}
