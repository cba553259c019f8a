// Stand-in for Minecraft's class_3542 (string identifiable): the name a value is saved under.
package net.minecraft;

public interface class_3542 {
    String method_15434();
}
