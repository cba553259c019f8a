// Stand-in for Minecraft's class_276 (a framebuffer).
package net.minecraft;

public class class_276 {
}
