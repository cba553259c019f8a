// Stand-in for Minecraft's class_3620 (map colour) with the colours the blocks use.
package net.minecraft;

/**
 * Only seven of the game's map colours exist here.
 */
public final class class_3620 {
    public static final class_3620 field_15995 = new class_3620(7, 0x007C00);
    public static final class_3620 field_15996 = new class_3620(13, 0x8F7748);
    public static final class_3620 field_15998 = new class_3620(14, 0xFFFCF5);
    public static final class_3620 field_16005 = new class_3620(15, 0xD87F33);
    public static final class_3620 field_16022 = new class_3620(8, 0xFFFFFF);
    public static final class_3620 field_16023 = new class_3620(11, 0x707070);
    public static final class_3620 field_16026 = new class_3620(23, 0x4C7F99);

    private final int id, color;

    private class_3620(int id, int color) {
        this.id = id;
        this.color = color;
    }

    @Override public String toString() { return "MapColor{" + id + ", #" + Integer.toHexString(color) + "}"; }
}
