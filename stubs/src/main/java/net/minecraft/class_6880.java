// Stand-in for Minecraft's class_6880 (registry entry).
package net.minecraft;

public interface class_6880<T> {}
