// Stand-in for Minecraft's class_9224 (where a resource pack comes from).
package net.minecraft;

public final class class_9224 {}
