// Stand-in for TacZ's MuzzleFlashRender: draws the flash at the muzzle pose captured on the first frame after a shot.
package com.tacz.guns.client.model.functional;

import com.tacz.guns.client.resource.pojo.display.gun.MuzzleFlash;

import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_811;

import org.joml.Matrix4f;

public class MuzzleFlashRender {
    /** How long a flash stays visible after a shot, in milliseconds. */
    private static final long TIME_RANGE = 100L;
    public static boolean muzzleFlashStartMark = false;
    private static long shootTimeStamp = -1L;
    private static Matrix4f muzzlePose;
    private final MuzzleFlash muzzleFlash;

    public MuzzleFlashRender(MuzzleFlash muzzleFlash) {
        this.muzzleFlash = muzzleFlash;
    }

    public static void onShoot() {
        shootTimeStamp = System.currentTimeMillis();
        muzzleFlashStartMark = true;
    }

    /** The muzzle pose the flash is drawn at (null before the first shot). */
    public static Matrix4f getMuzzlePose() {
        return muzzlePose;
    }

    /** Called by the gun model with the pose stack at the muzzle bone. */
    public void render(class_4587 poseStack, class_4588 buffer, class_811 displayContext, int packedLight, int overlay) {
        if (muzzleFlash != null) renderMuzzleFlash(poseStack, packedLight, overlay, muzzleFlash);
    }

    private static void renderMuzzleFlash(class_4587 poseStack, int packedLight, int overlay, MuzzleFlash config) {
        if (shootTimeStamp < 0 || System.currentTimeMillis() - shootTimeStamp > TIME_RANGE) return;
        if (muzzleFlashStartMark) {
            captureMuzzlePose(poseStack);
        }
        if (muzzlePose != null) doRender(packedLight, overlay, config, shootTimeStamp);
    }

    private static void captureMuzzlePose(class_4587 poseStack) {
        muzzlePose = new Matrix4f(poseStack.method_23760().method_23761());
        muzzleFlashStartMark = false;
    }

    private static void doRender(int packedLight, int overlay, MuzzleFlash config, long startTime) {
        float age = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) TIME_RANGE);
        int alpha = Math.round(255 * (1f - age));
        int color = alpha << 24 | 0xFFFFFF;
        float s = config.getScale() / 2f;
        class_4588 buffer = class_310.method_1551().method_22940().method_23000()
                .getBuffer(class_1921.method_25448(config.getTexture()));
        buffer.method_22918(muzzlePose, -s, -s, 0).method_39415(color);
        buffer.method_22918(muzzlePose, s, -s, 0).method_39415(color);
        buffer.method_22918(muzzlePose, s, s, 0).method_39415(color);
        buffer.method_22918(muzzlePose, -s, s, 0).method_39415(color);
    }
}
