// Stand-in for Minecraft's class_7919 (a widget tooltip): its text, wrapped to lines.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_7919 {
    private final class_2561 text;

    private class_7919(class_2561 text) { this.text = text; }

    public static class_7919 method_47407(class_2561 text) { return new class_7919(text); }

    /** The tooltip's lines, wrapped at 170 pixels, each keeping the text's colour. */
    public List<class_2561> lines(class_327 font) {
        List<class_2561> out = new ArrayList<>();
        for (class_5481 line : font.method_1728(text, 170)) {
            class_5250 t = class_2561.method_43470(line.text());
            if (line.color() != null) t.method_54663(line.color());
            out.add(t);
        }
        return out;
    }
}
