/*
 * Defines the contract a game mode implements: an id and name, then callbacks for setup with
 * string parameters, start, ticks carrying game seconds, deaths, joins, leaves and stop.
 */
package com.ralvezo.blockfield.api.mode;

import net.minecraft.class_1282;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public interface IGameMode {
    String getId();
    String getName();
    
    void onInitialize(MinecraftServer server, String[] params);
    void onStart(MinecraftServer server);
    void onTick(MinecraftServer server, int gameSeconds);
    void onPlayerDeath(class_3222 victim, class_1282 source, class_3222 killer);
    void onPlayerJoin(class_3222 player);
    void onPlayerLeave(class_3222 player);
    void onStop(MinecraftServer server);
}
