// Stand-in for Minecraft's class_3270 (a reader of one pack metadata section).
package net.minecraft;

public interface class_3270<T> {}
