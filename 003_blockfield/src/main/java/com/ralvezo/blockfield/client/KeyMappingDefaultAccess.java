package com.ralvezo.blockfield.client;

import net.minecraft.class_3675;

/** Lets {@link KeyDefaults} replace a mapping's default key. */
public interface KeyMappingDefaultAccess {
    /**
     * KeyDefaults casts every listed class_304 mapping to this type, so each must implement it or
     * the cast throws.
     */
    void blockfield$setDefaultKey(class_3675.class_306 key);
}
