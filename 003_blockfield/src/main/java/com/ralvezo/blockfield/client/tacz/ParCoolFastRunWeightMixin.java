/*
 * Wraps ParCool's consumeStamina call inside ActionProcessor.processAction. For a FastRun action
 * while a gun is held, the cost is scaled by the weight cached in TacZ's gun operator property.
 * Any other action, or an empty hand, passes the original value through unchanged. The scaled cost
 * is truncated to an int, and the remainder is kept in a field of each processor instance.
 */
package com.ralvezo.blockfield.client.tacz;

import com.alrex.parcool.common.action.Action;
import com.alrex.parcool.common.action.ActionProcessor;
import com.alrex.parcool.common.action.impl.FastRun;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.tacz.guns.api.entity.IGunOperator;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.resource.modifier.custom.WeightModifier;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Scales the stamina ParCool's fast run consumes while a gun is held by the gun's weight: the cost
 * is multiplied by {@code 1 + max(0, w) * BLOCKFIELD$COST_PER_KG}. Fractional parts of the scaled
 * cost carry over to later calls.
 */
@Mixin(value = ActionProcessor.class, remap = false)
public abstract class ParCoolFastRunWeightMixin {
    @Unique
    private static final float BLOCKFIELD$COST_PER_KG = 0.25F;
    @Unique
    private float blockfield$fraction;

    @WrapOperation(
            method = "processAction",
            at = @At(value = "INVOKE", target = "Lcom/alrex/parcool/common/action/ActionProcessor;consumeStamina(Lnet/minecraft/class_1657;I)V")
    )
    private void blockfield$weightCost(ActionProcessor instance, class_1657 player, int value, Operation<Void> original, @Local(argsOnly = true) Action action) {
        if (action instanceof FastRun && IGun.getIGunOrNull(player.method_6047()) != null) {
            float weight = 0F;
            var cache = IGunOperator.fromLivingEntity(player).getCacheProperty();
            // If the cache or the cached weight is missing, weight stays 0 and the multiplier is
            // 1, so the cost changes only through the carried fraction.
            Float cachedWeight = cache == null ? null : (Float) cache.getCache(WeightModifier.ID);
            if (cachedWeight != null) {
                weight = cachedWeight;
            }
            // Example: value 1 with weight 3 gives 1 * (1 + 0.25 * 3) = 1.75. The first call
            // consumes 1 and keeps 0.75; the next reaches 2.5, consumes 2 and keeps 0.5. A
            // negative weight is clamped to 0.
            blockfield$fraction += value * (1.0f + BLOCKFIELD$COST_PER_KG * Math.max(0F, weight));
            int cost = (int) blockfield$fraction;
            blockfield$fraction -= cost;
            original.call(instance, player, cost);
        } else {
            original.call(instance, player, value);
        }
    }
}
