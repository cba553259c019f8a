// Stand-in for Minecraft's class_2520 (NBT element): a typed tag.
package net.minecraft;

public interface class_2520 {
    /** Type ids: 1 byte, 3 int, 8 string, 9 list, 10 compound; 99 asks for any number. */
    byte method_10711();

    class_2520 method_10707();
}
