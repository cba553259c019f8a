package com.ralvezo.blockfield;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ralvezo.blockfield.common.ModItems;

import java.util.List;

import io.wispforest.accessories.api.client.AccessoriesRendererRegistry;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.fabricmc.loader.impl.launch.Launcher;

import org.junit.jupiter.api.Test;

/** J02, other branch: without accessories no uniform renderer is registered, and every mixin still applies. */
class ClientStartWithoutAccessoriesTest {
    @Test
    void noUniformRenderersWithoutAccessories() {
        FabricLoaderImpl.setModLoaded("accessories", false);
        Launcher.boot();
        assertNull(AccessoriesRendererRegistry.getRender(ModItems.NATO_UNIFORM));
        assertEquals(List.of(), Launcher.auditMixins());
    }
}
