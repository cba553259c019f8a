/*
 * Implements KeyMappingDefaultAccess on key mappings by writing straight into the shadowed
 * default-key field. @Mutable lets the write go through despite the field being final.
 */
package com.ralvezo.blockfield.client.mixin;

import com.ralvezo.blockfield.client.KeyMappingDefaultAccess;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Lets the default key of an existing key mapping be replaced in place.
 */
@Mixin(class_304.class)
public abstract class KeyMappingDefaultsMixin implements KeyMappingDefaultAccess {
    @Mutable
    @Shadow
    @Final
    private class_3675.class_306 field_1654;

    @Override
    public void blockfield$setDefaultKey(class_3675.class_306 key) {
        // Only this field changes; field_1655, which KeyMappingSpreadMixin compares against, is
        // left as is.
        this.field_1654 = key;
    }
}
