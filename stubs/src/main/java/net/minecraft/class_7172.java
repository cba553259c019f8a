// Stand-in for Minecraft's class_7172 (an option value): a named value that options.txt stores.
package net.minecraft;

import java.util.function.Function;

public final class class_7172<T> {
    final String key;
    private final Function<String, T> parser;
    private T value;

    class_7172(String key, T value, Function<String, T> parser) {
        this.key = key;
        this.value = value;
        this.parser = parser;
    }

    public T method_41753() {
        return this.value;
    }

    public void method_41748(T value) {
        this.value = value;
    }

    void parse(String text) {
        this.value = this.parser.apply(text);
    }
}
