// Stand-in for Minecraft's class_5481 (ordered text): one wrapped line with its colour.
package net.minecraft;

public interface class_5481 {
    String text();

    Integer color();

    static class_5481 of(String text, Integer color) {
        return new class_5481() {
            @Override public String text() { return text; }
            @Override public Integer color() { return color; }
            @Override public String toString() { return text; }
        };
    }
}
