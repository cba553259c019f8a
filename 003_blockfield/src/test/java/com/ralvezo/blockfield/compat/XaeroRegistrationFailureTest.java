/*
 * Joins a test client with a minimap whose processor getter always throws, then loads the world
 * map and runs 45 ticks. It then checks that the getter was called once, that the registration
 * failure was logged once and that the world map holds no renderers.
 */
package com.ralvezo.blockfield.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvezo.blockfield.TestClient;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;
import xaero.common.HudMod;
import xaero.common.minimap.MinimapProcessor;
import xaero.map.WorldMap;

/** A minimap whose API throws is tried once; the failure is logged once and not retried on later ticks. */
class XaeroRegistrationFailureTest {
    @Test
    void failedRegistrationIsNotRetried() {
        // The log is captured before joining so that any failure message from the later steps is
        // recorded.
        ByteArrayOutputStream log = TestClient.captureLog();
        TestClient.join();
        AtomicInteger asked = new AtomicInteger();
        new HudMod() {
            @Override
            public MinimapProcessor getMinimap() {
                asked.incrementAndGet();
                throw new IllegalStateException("minimap API changed");
            }
        }.load();
        WorldMap worldMap = new WorldMap();
        worldMap.load();
        worldMap.loadLater();
        TestClient.ticks(45);
        assertEquals(1, asked.get());
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts every
        // occurrence, including one at the very end of the log.
        assertEquals(1, log.toString().split("Xaero capture point renderer registration failed", -1).length - 1);
        assertTrue(WorldMap.mapElementRenderHandler.getRenderers().isEmpty());
    }
}
