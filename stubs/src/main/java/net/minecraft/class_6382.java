// Stand-in for Minecraft's class_6382 (a narration output): collects the narrated texts.
package net.minecraft;

public interface class_6382 {
    void add(class_2561 text);
}
