// Stand-in for Minecraft's MinecraftServer: the game server a game mode runs on.
package net.minecraft.server;

public class MinecraftServer {
}
