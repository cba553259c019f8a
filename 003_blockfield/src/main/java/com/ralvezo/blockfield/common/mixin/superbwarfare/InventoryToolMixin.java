package com.ralvezo.blockfield.common.mixin.superbwarfare;

import com.ralvezo.blockfield.common.compat.SuperbWarfareRigAmmo;

import net.minecraft.class_1297;
import net.minecraft.class_1792;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes Superb Warfare's {@code InventoryTool.hasItem} also report items held
 * in the entity's equipped rig. A {@code @Pseudo} target keeps the mod usable
 * when Superb Warfare is not installed.
 */
@Pseudo
@Mixin(targets = "com.atsuishio.superbwarfare.tools.InventoryTool", remap = false)
public abstract class InventoryToolMixin {

    /**
     * Injecting at RETURN lets the original inventory search run first, so the rig is only
     * consulted as a fallback.
     */
    @Inject(method = "hasItem(Lnet/minecraft/class_1297;Lnet/minecraft/class_1792;)Z",
        at = @At("RETURN"), cancellable = true, remap = false)
    private static void blockfield$creativeBoxInRig(class_1297 entity,
                                                    class_1792 item,
                                                    CallbackInfoReturnable<Boolean> cir) {
        // A true result is never changed. The rig lookup runs only when the regular search found
        // nothing.
        if (!cir.getReturnValueZ() && SuperbWarfareRigAmmo.hasItemInEquippedRig(entity, item)) {
            cir.setReturnValue(true);
        }
    }
}
