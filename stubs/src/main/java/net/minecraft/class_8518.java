// Stand-in for Minecraft's class_8518 (the window icon set): the icon files a pack supplies.
package net.minecraft;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public enum class_8518 {
    /**
     * Only the release set exists here; the game also has a snapshot set.
     */
    field_44650("icons");

    private final String field_44652;

    class_8518(String path) {
        this.field_44652 = path;
    }

    public List<class_7367<InputStream>> method_51418(class_3262 pack) throws IOException {
        List<class_7367<InputStream>> icons = new ArrayList<>();
        for (String size : new String[]{"16x16", "32x32", "48x48", "128x128", "256x256"}) {
            class_7367<InputStream> icon = pack.method_14410(field_44652, "icon_" + size + ".png");
            if (icon == null) throw new FileNotFoundException(field_44652 + "/icon_" + size + ".png");
            icons.add(icon);
        }
        return icons;
    }
}
