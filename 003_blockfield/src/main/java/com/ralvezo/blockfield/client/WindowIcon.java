package com.ralvezo.blockfield.client;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3262;
import net.minecraft.class_3264;
import net.minecraft.class_3270;
import net.minecraft.class_7367;
import net.minecraft.class_8518;
import net.minecraft.class_9224;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Gives the game window the icons bundled with the mod instead of the game's own.
 */
final class WindowIcon {
    private static final Logger LOGGER = LogManager.getLogger("BlockField-WindowIcon");

    /**
     * Serves the window's icon files from the mod's assets: icons/icon_16x16.png and the other
     * sizes the game asks for are read from assets/blockfield/icons.
     */
    private static final class_3262 BUNDLED = new class_3262() {
        @Override
        public class_7367<InputStream> method_14410(String... segments) {
            URL url = WindowIcon.class.getResource("/assets/blockfield/" + String.join("/", segments));
            return url == null ? null : url::openStream;
        }

        // The pack holds no resources, metadata or location: only the root files above.
        @Override
        public class_7367<InputStream> method_14405(class_3264 type, class_2960 id) {
            return null;
        }

        @Override
        public void method_14408(class_3264 type, String namespace, String prefix, class_3262.class_7664 output) {}

        @Override
        public Set<String> method_14406(class_3264 type) {
            return Set.of();
        }

        @Override
        public <T> T method_14407(class_3270<T> reader) {
            return null;
        }

        @Override
        public class_9224 method_56926() {
            return null;
        }

        @Override
        public void close() {}
    };

    private WindowIcon() {}

    static void apply() {
        try {
            class_310.method_1551().method_22683().method_4491(BUNDLED, class_8518.field_44650);
        } catch (IOException e) {
            // A missing or unreadable icon keeps the game's own icon.
            LOGGER.warn("Cannot set the window icon", e);
        }
    }
}
