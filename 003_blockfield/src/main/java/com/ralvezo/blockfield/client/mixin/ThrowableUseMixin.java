/*
 * Takes over the client's startUseItem for main-hand items whose registry id is in a fixed set.
 * When the player aims at a block or entity, the item is used as a plain item use, and the vanilla
 * path that would interact with the target is cancelled. Every guard that fails returns without
 * cancelling, so vanilla handling continues.
 */
package com.ralvezo.blockfield.client.mixin;

import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_239;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_636;
import net.minecraft.class_746;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Items listed in DIRECT_USE_ITEMS are used directly when right-clicking at a target,
 * skipping the interaction with the targeted block or entity.
 */
@Mixin(class_310.class)
public abstract class ThrowableUseMixin {
    /**
     * Matched against the main-hand item's registry id. An id from a mod that is not installed
     * simply never matches.
     */
    @Unique
    private static final Set<class_2960> blockfield$DIRECT_USE_ITEMS = Set.of(
        class_2960.method_60654("superbwarfare:medical_kit"));

    @Shadow
    @Nullable
    public class_746 field_1724;

    @Shadow
    @Nullable
    public class_636 field_1761;

    @Shadow
    @Nullable
    public class_239 field_1765;

    @Shadow
    private int field_1752;

    @Inject(method = "startUseItem", at = @At("HEAD"), cancellable = true)
    private void blockfield$handheldItemSkipsBlockUse(CallbackInfo ci) {
        // Any missing player or controller, or method_2923 returning true, leaves vanilla in
        // charge.
        if (field_1724 == null || field_1761 == null || field_1761.method_2923()) return;
        // With no hit result, or one of type field_1333, there is no target to skip, so vanilla
        // handles it.
        if (field_1765 == null || field_1765.method_17783() == class_239.class_240.field_1333) return;
        if (field_1724.method_6115() || field_1724.method_3144()) return;
        class_1799 stack = field_1724.method_6047();
        if (!blockfield$DIRECT_USE_ITEMS.contains(class_7923.field_41178.method_10221(stack.method_7909()))) return;
        // Set before the use call, so the shadowed field becomes 4 whether or not the use
        // succeeds.
        field_1752 = 4;
        // Only the main hand is tried, the same hand whose stack was checked above.
        class_1269 result = field_1761.method_2919(field_1724, class_1268.field_5808);
        // The arm swings only when the result reports both flags as true.
        if (result.method_23665() && result.method_23666()) {
            field_1724.method_6104(class_1268.field_5808);
        }
        // Once the id has matched, vanilla is cancelled even if the use failed.
        ci.cancel();
    }
}
