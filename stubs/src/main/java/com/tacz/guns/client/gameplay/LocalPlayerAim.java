// Stand-in for TacZ's LocalPlayerAim: the local player's aim state, which only a held gun can take.
package com.tacz.guns.client.gameplay;

import com.tacz.guns.api.item.IGun;

import net.minecraft.class_746;

public class LocalPlayerAim {
    private final class_746 player;
    private boolean aiming;

    public LocalPlayerAim(class_746 player) {
        this.player = player;
    }

    public void aim(boolean isAim) {
        aiming = isAim && IGun.getIGunOrNull(player.method_6047()) != null;
    }

    public boolean isAim() {
        return aiming && IGun.getIGunOrNull(player.method_6047()) != null;
    }
}
