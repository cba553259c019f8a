// Stand-in for TacZ's IClientPlayerGunOperator: the local player's gun actions (aiming).
package com.tacz.guns.api.client.gameplay;

import com.tacz.guns.client.gameplay.LocalPlayerAim;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_746;

public interface IClientPlayerGunOperator {
    static IClientPlayerGunOperator fromLocalPlayer(class_746 player) {
        return Local.ALL.computeIfAbsent(player, Local::new);
    }

    void aim(boolean isAim);

    boolean isAim();

    final class Local implements IClientPlayerGunOperator {
        static final Map<class_746, Local> ALL = Collections.synchronizedMap(new WeakHashMap<>());
        private final LocalPlayerAim aim;

        private Local(class_746 player) {
            aim = new LocalPlayerAim(player);
        }

        @Override
        public void aim(boolean isAim) {
            aim.aim(isAim);
        }

        @Override
        public boolean isAim() {
            return aim.isAim();
        }
    }
}
