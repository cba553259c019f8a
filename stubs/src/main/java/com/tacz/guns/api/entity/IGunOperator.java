// Stand-in for TacZ's IGunOperator: the shooter data TacZ attaches to each living entity (reload state, gun cache).
package com.tacz.guns.api.entity;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.resource.modifier.AttachmentCacheProperty;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

public interface IGunOperator {
    static IGunOperator fromLivingEntity(class_1309 entity) {
        return Shooter.ALL.computeIfAbsent(entity, Shooter::new);
    }

    ReloadState getSynReloadState();

    /** The cache for the gun in the main hand; null while no known gun is held. */
    AttachmentCacheProperty getCacheProperty();

    final class Shooter implements IGunOperator {
        static final Map<class_1309, Shooter> ALL = Collections.synchronizedMap(new WeakHashMap<>());
        private final class_1309 entity;
        private final ReloadState reloadState = new ReloadState();
        private class_2960 cachedGun;
        private AttachmentCacheProperty cache;

        private Shooter(class_1309 entity) {
            this.entity = entity;
        }

        @Override
        public ReloadState getSynReloadState() {
            return reloadState;
        }

        @Override
        public AttachmentCacheProperty getCacheProperty() {
            class_1799 main = entity.method_6047();
            IGun gun = IGun.getIGunOrNull(main);
            class_2960 id = gun == null ? null : gun.getGunId(main);
            if (id == null || !id.equals(cachedGun)) {
                cachedGun = id;
                cache = id == null ? null : TimelessAPI.getCommonGunIndex(id).map(index -> {
                    AttachmentCacheProperty property = new AttachmentCacheProperty();
                    property.eval(index.getGunData());
                    return property;
                }).orElse(null);
            }
            return cache;
        }
    }
}
