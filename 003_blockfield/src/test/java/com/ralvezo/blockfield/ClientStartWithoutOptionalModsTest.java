/*
 * Marks accessories and sodium as not loaded and then boots, so the client entrypoint takes its
 * branches for their absence. With neither mod loaded, no uniform renderer is registered and no
 * preset has the checked theme value, while the mixin audit stays empty.
 */
package com.ralvezo.blockfield;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvezo.blockfield.common.ModItems;

import java.util.Arrays;
import java.util.List;

import io.wispforest.accessories.api.client.AccessoriesRendererRegistry;
import net.caffeinemc.mods.sodium.client.gui.ColorTheme;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.fabricmc.loader.impl.launch.Launcher;

import org.junit.jupiter.api.Test;

/** Client start's other branches: without accessories no uniform renderer is registered, without sodium its themes stay; every mixin still applies. */
class ClientStartWithoutOptionalModsTest {
    @Test
    void noUniformRenderersOrThemeWithoutTheirMods() {
        // These flags are set before Launcher.boot so that the entrypoint sees both mods as absent
        // while it runs.
        FabricLoaderImpl.setModLoaded("accessories", false);
        FabricLoaderImpl.setModLoaded("sodium", false);
        Launcher.boot();
        assertNull(AccessoriesRendererRegistry.getRender(ModItems.NATO_UNIFORM));
        assertTrue(Arrays.stream(ColorTheme.PRESETS).noneMatch(theme -> theme.theme == 0xFFF5A524));
        assertEquals(List.of(), Launcher.auditMixins());
    }
}
