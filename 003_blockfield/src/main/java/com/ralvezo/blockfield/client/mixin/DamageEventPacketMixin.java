package com.ralvezo.blockfield.client.mixin;

import com.ralvezo.blockfield.network.PositionedDamageSource;

import net.minecraft.class_1282;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_8143;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * When the packet carries a source position, the damage source is rebuilt as a
 * PositionedDamageSource that keeps the direct and causing entities as well.
 */
@Mixin(class_8143.class)
public abstract class DamageEventPacketMixin {
    /**
     * Runs at HEAD and cancels through setReturnValue, so when a position is present the vanilla
     * getSource body never runs.
     */
    @Inject(method = "getSource", at = @At("HEAD"), cancellable = true)
    private void blockfield$preserveDamageEntities(class_1937 level, CallbackInfoReturnable<class_1282> cir) {
        class_8143 packet = (class_8143) (Object) this;
        // Without a position the packet falls through to vanilla unchanged.
        if (packet.comp_1271().isEmpty()) {
            return;
        }
        class_243 position = packet.comp_1271().get();
        cir.setReturnValue(new PositionedDamageSource(
                packet.comp_1268(), level.method_8469(packet.comp_1270()), level.method_8469(packet.comp_1269()), position));
    }
}
