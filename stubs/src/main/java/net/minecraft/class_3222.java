// Stand-in for Minecraft's class_3222 (server player): a player on the game server.
package net.minecraft;

import java.util.UUID;

public class class_3222 extends class_1657 {
    public class_3222(String name, UUID uuid) { super(null, uuid, name); }
}
