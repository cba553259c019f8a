// Stand-in for Minecraft's class_634 (the client's play network handler): the player list.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

public class class_634 {
    private final Map<UUID, class_640> field_3693 = new LinkedHashMap<>();

    public java.util.Collection<class_640> method_2880() {
        return field_3693.values();
    }

    public class_640 method_2871(UUID id) {
        return field_3693.get(id);
    }

    /** Adds a player to the list, as the server's player-info packet does. */
    public void addPlayer(UUID id, String name) {
        field_3693.put(id, new class_640(new GameProfile(id, name)));
    }
}
