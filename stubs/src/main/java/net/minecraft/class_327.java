// Stand-in for Minecraft's class_327 (the text renderer): fixed 6-pixel glyphs, 9-pixel lines, word wrapping by width.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public static final int GLYPH_WIDTH = 6;
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length()) * GLYPH_WIDTH;
    }

    public int method_27525(class_2561 text) { return method_1727(text.getString()); }

    public int method_30880(class_5481 text) { return method_1727(text.text()); }

    /** Splits at line breaks, then wraps at spaces (or inside a word longer than the width). */
    public List<class_5481> method_1728(class_2561 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        int max = Math.max(1, width / GLYPH_WIDTH);
        for (String para : text.getString().split("\n", -1)) {
            String rest = para;
            while (rest.codePointCount(0, rest.length()) > max) {
                int cut = rest.offsetByCodePoints(0, max);
                int space = rest.lastIndexOf(' ', cut);
                if (space > 0) {
                    lines.add(class_5481.of(rest.substring(0, space), text.color()));
                    rest = rest.substring(space + 1);
                } else {
                    lines.add(class_5481.of(rest.substring(0, cut), text.color()));
                    rest = rest.substring(cut);
                }
            }
            lines.add(class_5481.of(rest, text.color()));
        }
        return lines;
    }
}
