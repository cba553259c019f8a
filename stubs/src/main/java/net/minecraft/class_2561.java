// Stand-in for Minecraft's class_2561 (a text component): content, colour and appended siblings, flattened by getString.
package net.minecraft;

import java.util.List;

public interface class_2561 {
    class_7417 method_10851();

    List<class_2561> method_10855();

    /** The style colour (RGB, or ARGB as given), null when unstyled. */
    Integer color();

    default String getString() {
        StringBuilder sb = new StringBuilder(method_10851().asString());
        for (class_2561 sibling : method_10855()) sb.append(sibling.getString());
        return sb.toString();
    }

    default class_5250 method_27661() {
        class_5250 copy = new class_5250(method_10851());
        copy.setColor(color());
        for (class_2561 sibling : method_10855()) copy.method_10852(sibling);
        return copy;
    }

    static class_5250 method_43470(String text) {
        return new class_5250(new class_7417.Literal(text == null ? "" : text));
    }

    static class_5250 method_43471(String key) {
        return new class_5250(new class_2588(key, new Object[0]));
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(new class_2588(key, args));
    }
}
