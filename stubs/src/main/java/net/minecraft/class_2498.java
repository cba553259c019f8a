// Stand-in for Minecraft's class_2498 (block sound group).
package net.minecraft;

/**
 * Only a name, with no sounds, volume or pitch.
 */
public final class class_2498 {
    public static final class_2498 field_11547 = new class_2498("wood");
    public static final class_2498 field_11544 = new class_2498("stone");
    public static final class_2498 field_11543 = new class_2498("wool");

    private final String name;

    private class_2498(String name) { this.name = name; }

    @Override public String toString() { return "SoundGroup{" + name + "}"; }
}
