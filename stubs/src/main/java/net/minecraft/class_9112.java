// Stand-in for Minecraft's class_9112 (cookies carried over a server transfer); only passed along as null here.
package net.minecraft;

public final class class_9112 {
    private class_9112() {}
}
