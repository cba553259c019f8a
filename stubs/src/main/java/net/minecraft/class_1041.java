// Stand-in for Minecraft's class_1041 (the game window): a fixed 854x480 framebuffer at GUI scale 2, and its icons.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The framebuffer is fixed at 854x480 and the scale at 2, where the game's window follows its real
 * size and settings; icons are only kept as bytes.
 */
public class class_1041 {
    private final int width = 854;
    private final int height = 480;
    private double scale = 2.0;
    private List<byte[]> icons = List.of();

    public int method_4489() { return width; }
    public int method_4506() { return height; }
    public double method_4495() { return scale; }
    public int method_4486() { return (int) Math.ceil(width / scale); }
    public int method_4502() { return (int) Math.ceil(height / scale); }

    public void method_4491(class_3262 pack, class_8518 iconSet) throws IOException {
        List<byte[]> images = new ArrayList<>();
        for (class_7367<InputStream> icon : iconSet.method_51418(pack)) {
            try (InputStream in = icon.get()) {
                images.add(in.readAllBytes());
            }
        }
        this.icons = List.copyOf(images);
    }

    public List<byte[]> icons() {
        return icons;
    }
}
