// Stand-in for Minecraft's class_3268 (the game's built-in pack): assets read from the classpath.
package net.minecraft;

import java.io.InputStream;
import java.net.URL;

public class class_3268 {
    public class_7367<InputStream> method_14405(class_3264 type, class_2960 id) {
        String root = type == class_3264.field_14188 ? "assets" : "data";
        URL url = class_3268.class.getResource("/" + root + "/" + id.method_12836() + "/" + id.method_12832());
        return url == null ? null : url::openStream;
    }
}
