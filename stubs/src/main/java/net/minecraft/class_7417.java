// Stand-in for Minecraft's class_7417 (text content): literal or translatable, resolved to a string.
package net.minecraft;

public interface class_7417 {
    String asString();

    /** Plain literal content. */
    record Literal(String text) implements class_7417 {
        @Override public String asString() { return text; }
    }
}
