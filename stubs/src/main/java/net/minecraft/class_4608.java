// Stand-in for Minecraft's class_4608 (overlay texture): the packed default overlay coordinates.
package net.minecraft;

public class class_4608 {
    /** Packed overlay u=0, v=10 (no hurt tint, no white flash). */
    public static final int field_21444 = 10 << 16;
}
