/*
 * Checks that booting gives the window five icons, ordered from 16x16 up to 256x256, each
 * byte-for-byte equal to the bundled PNG of that size.
 */
package com.ralvezo.blockfield.client;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvezo.blockfield.TestClient;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Client start gives the window the bundled icons. */
class WindowIconTest {
    @Test
    void windowIconsAreTheBundledImages() throws Exception {
        List<byte[]> icons = TestClient.boot().method_22683().icons();
        String[] sizes = {"16x16", "32x32", "48x48", "128x128", "256x256"};
        assertEquals(sizes.length, icons.size());
        for (int i = 0; i < sizes.length; i++) {
            assertArrayEquals(WindowIconTest.class.getResourceAsStream("/assets/blockfield/icons/icon_" + sizes[i] + ".png").readAllBytes(), icons.get(i));
        }
    }
}
