// Stand-in for TacZ's AttachmentDataUtils: magazine size with the extended magazine level in the gun's custom data.
package com.tacz.guns.util;

import com.tacz.guns.resource.pojo.data.gun.GunData;

import net.minecraft.class_1799;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class AttachmentDataUtils {
    private AttachmentDataUtils() {}

    public static int getAmmoCountWithAttachment(class_1799 gunItem, GunData gunData) {
        int level = gunItem.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461().method_10550("ExtendedMagLevel");
        int[] extended = gunData.getExtendedMagAmmoAmount();
        if (level <= 0 || extended == null || extended.length == 0) return gunData.getAmmoAmount();
        return extended[Math.min(level, extended.length) - 1];
    }
}
