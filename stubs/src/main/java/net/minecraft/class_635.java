// Stand-in for Minecraft's class_635 (the client's login-phase network handler), handed to login query receivers.
package net.minecraft;

public class class_635 {
}
