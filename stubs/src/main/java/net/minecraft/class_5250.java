// Stand-in for Minecraft's class_5250 (mutable text): appends siblings and sets colour or formatting.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class class_5250 implements class_2561 {
    private final class_7417 content;
    private final List<class_2561> siblings = new ArrayList<>();
    private Integer color;

    class_5250(class_7417 content) { this.content = content; }

    @Override public class_7417 method_10851() { return content; }

    @Override public List<class_2561> method_10855() { return Collections.unmodifiableList(siblings); }

    @Override public Integer color() { return color; }

    void setColor(Integer color) { this.color = color; }

    public class_5250 method_10852(class_2561 text) { siblings.add(text); return this; }

    public class_5250 method_27693(String text) { return method_10852(class_2561.method_43470(text)); }

    public class_5250 method_27692(class_124 formatting) {
        // Bold and other non-colour formattings are ignored here, unlike the game's text.
        if (formatting.color != null) color = formatting.color;
        return this;
    }

    public class_5250 method_54663(int color) { this.color = color; return this; }

    @Override public boolean equals(Object o) {
        return o instanceof class_5250 t && content.equals(t.content) && siblings.equals(t.siblings) && Objects.equals(color, t.color);
    }

    @Override public int hashCode() { return Objects.hash(content, siblings, color); }

    /**
     * Unlike the game's debug form, gives the plain string.
     */
    @Override public String toString() { return getString(); }
}
