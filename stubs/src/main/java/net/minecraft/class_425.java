// Stand-in for Minecraft's class_425 (the loading overlay): its logo texture, read from the game's own pack.
package net.minecraft;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class class_425 {
    static final class_2960 field_2483 = class_2960.method_60656("textures/gui/title/mojangstudios.png");

    public static class class_4070 extends class_1049 {
        public class_4070() {
            super(field_2483);
        }

        public class_1049.class_4006 method_18153(class_3300 resourceManager) {
            class_3268 pack = class_310.method_1551().method_45573();
            class_7367<InputStream> supplier = pack.method_14405(class_3264.field_14188, field_2483);
            if (supplier == null) {
                return new class_1049.class_4006(new FileNotFoundException(field_2483.toString()));
            }
            try (InputStream in = supplier.get()) {
                // Keeps the raw bytes, while the game decodes them into an image with blur and
                // clamp metadata.
                return new class_1049.class_4006(in.readAllBytes());
            } catch (IOException e) {
                return new class_1049.class_4006(e);
            }
        }
    }
}
