package com.ralvezo.blockfield.client;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvezo.blockfield.TestClient;

import java.io.FileNotFoundException;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** The loading overlay's logo comes from the bundled texture, else from the game's pack (LoadingLogoTextureMixin). */
class LoadingLogoTest {
    @Test
    void logoIsTheBundledTexture() throws Exception {
        class_3300 resources = TestClient.boot().method_1478();
        assertArrayEquals(LoadingLogoTest.class.getResourceAsStream("/assets/blockfield/textures/gui/loading_logo.png").readAllBytes(),
                new class_425.class_4070().method_18153(resources).image());
        FabricLoaderImpl.setModLoaded("blockfield", false);
        class_1049.class_4006 vanilla = new class_425.class_4070().method_18153(resources);
        FabricLoaderImpl.setModLoaded("blockfield", true);
        // The game's own logo, which this stand-in pack does not hold.
        assertEquals("minecraft:textures/gui/title/mojangstudios.png", assertThrows(FileNotFoundException.class, vanilla::image).getMessage());
    }
}
