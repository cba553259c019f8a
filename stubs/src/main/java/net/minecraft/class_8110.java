// Stand-in for Minecraft's class_8110 (damage type): its message id.
package net.minecraft;

public record class_8110(String msgId) {
}
