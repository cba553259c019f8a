/*
 * Replaces the static set and click handlers of key mappings with a shared walk over every mapping
 * bound to the key. set forwards the pressed state to each one, and click raises each one's own
 * counter through KeyMappingClickAccess. Both cancel the vanilla body afterwards.
 */
package com.ralvezo.blockfield.client.mixin;

import com.ralvezo.blockfield.client.KeyMappingClickAccess;

import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Vanilla keeps only one key mapping per key, so of several mappings bound to the same key
 * only one would react. Presses and clicks are instead spread to every mapping in the
 * options bound to that key, and to the mapping vanilla registered for it.
 */
@Mixin(class_304.class)
public abstract class KeyMappingSpreadMixin implements KeyMappingClickAccess {
    /**
     * Static map holding one mapping per key, which is why the options list is scanned as well.
     */
    @Shadow
    @Final
    private static Map<class_3675.class_306, class_304> field_1658;

    @Shadow
    private class_3675.class_306 field_1655;

    @Shadow
    private int field_1661;

    @Override
    public void blockfield$click() {
        // Raises this instance's counter by one, so each mapping reached by the spread click
        // counts the click itself.
        this.field_1661++;
    }

    @Unique
    private static void blockfield$forEachBound(class_3675.class_306 key, Consumer<class_304> action) {
        // May be null when the map has no entry for the key; then only the options list is served.
        class_304 vanilla = field_1658.get(key);
        class_310 mc = class_310.method_1551();
        boolean vanillaSeen = false;
        // When the options are not yet set, only the map entry, if any, receives the action.
        if (mc.field_1690 != null) {
            for (class_304 mapping : mc.field_1690.field_1839) {
                // Cast to the mixin type to read another instance's shadowed field_1655. For
                // example, two options mappings on the same key both get the action, and if one of
                // them is the map entry, vanillaSeen stops it being called twice.
                if (((KeyMappingSpreadMixin) (Object) mapping).field_1655.equals(key)) {
                    action.accept(mapping);
                    if (mapping == vanilla) vanillaSeen = true;
                }
            }
        }
        if (vanilla != null && !vanillaSeen) {
            action.accept(vanilla);
        }
    }

    @Inject(method = "set", at = @At("HEAD"), cancellable = true)
    private static void blockfield$spreadSet(class_3675.class_306 key, boolean pressed, CallbackInfo ci) {
        blockfield$forEachBound(key, mapping -> mapping.method_23481(pressed));
        // Cancelled so the vanilla body does not apply the press again to the map entry.
        ci.cancel();
    }

    @Inject(method = "click", at = @At("HEAD"), cancellable = true)
    private static void blockfield$spreadClick(class_3675.class_306 key, CallbackInfo ci) {
        blockfield$forEachBound(key, mapping -> ((KeyMappingClickAccess) mapping).blockfield$click());
        ci.cancel();
    }
}
