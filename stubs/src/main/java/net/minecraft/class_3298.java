// Stand-in for Minecraft's class_3298 (a resource): where its bytes are read from.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class class_3298 {
    private final URL url;

    public class_3298(URL url) {
        this.url = url;
    }
}
