// Stand-in for Minecraft's class_1049 (a texture loaded from resources) and its loaded data.
package net.minecraft;

import java.io.IOException;

public class class_1049 {
    protected final class_2960 field_5224;

    public class_1049(class_2960 location) {
        this.field_5224 = location;
    }

    /** The image bytes, or the failure to read them. */
    public static class class_4006 {
        private final byte[] image;
        private final IOException exception;

        public class_4006(byte[] image) {
            this.image = image;
            this.exception = null;
        }

        public class_4006(IOException exception) {
            this.image = null;
            this.exception = exception;
        }

        public byte[] image() throws IOException {
            if (exception != null) throw exception;
            return image;
        }
    }
}
