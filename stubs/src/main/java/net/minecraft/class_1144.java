// Stand-in for Minecraft's class_1144 (the sound manager): counts the sounds it is asked to play.
package net.minecraft;

public class class_1144 {
    public int played;
}
