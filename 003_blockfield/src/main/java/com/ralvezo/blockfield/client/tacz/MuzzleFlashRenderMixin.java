package com.ralvezo.blockfield.client.tacz;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.tacz.guns.client.model.functional.MuzzleFlashRender;
import com.tacz.guns.client.resource.pojo.display.gun.MuzzleFlash;
import com.tacz.guns.compat.iris.IrisCompat;

import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_811;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MuzzleFlashRender.class)
public abstract class MuzzleFlashRenderMixin {

    /**
     * Static because the hooks below are static; it is only meaningful during the render call that
     * set it.
     */
    @Unique
    private static boolean blockfield$firstPerson;

    /**
     * Capture the perspective per {@code render} call so the hooks below can branch on it.
     */
    @Inject(method = "render", at = @At("HEAD"), remap = false)
    private void blockfield$rememberContext(class_4587 poseStack, class_4588 buffer,
                                            class_811 displayContext, int packedLight, int overlay,
                                            CallbackInfo ci) {
        blockfield$firstPerson = displayContext.method_29998();
    }

    /**
     * In first person, read {@code muzzleFlashStartMark} as set on every frame, so the flash follows
     * the animated muzzle. Out of first person TaCZ's own value is untouched.
     */
    @ModifyExpressionValue(method = "renderMuzzleFlash", remap = false,
            at = @At(value = "FIELD", target = "Lcom/tacz/guns/client/model/functional/MuzzleFlashRender;muzzleFlashStartMark:Z"))
    private static boolean blockfield$followAnimatedMuzzle(boolean firstFrame) {
        // ORing with first person makes the start-mark branch run on every first-person frame.
        return firstFrame || blockfield$firstPerson;
    }

    /**
     * In first person and without an Iris shader pack in use, draw the buffered batches right after
     * the flash has been rendered.
     */
    @Inject(method = "doRender", at = @At("TAIL"), remap = false)
    private static void blockfield$flushInHandProjection(int packedLight, int overlay,
                                                         MuzzleFlash muzzleFlashConfig, long startTime,
                                                         CallbackInfo ci) {
        // With an Iris shader pack in use, the buffered batches are left to be drawn later rather
        // than here.
        if (blockfield$firstPerson && !IrisCompat.isPackInUseQuick()) {
            // Drawing before doRender returns keeps the flash under the transforms that were
            // active for this render call.
            class_310.method_1551().method_22940().method_23000().method_22993();
        }
    }
}
