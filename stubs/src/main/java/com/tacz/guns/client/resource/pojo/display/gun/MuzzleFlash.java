// Stand-in for TacZ's MuzzleFlash display entry: the flash texture and its size.
package com.tacz.guns.client.resource.pojo.display.gun;

import net.minecraft.class_2960;

public class MuzzleFlash {
    private final class_2960 texture;
    private final float scale;

    public MuzzleFlash(class_2960 texture, float scale) {
        this.texture = texture;
        this.scale = scale;
    }

    public class_2960 getTexture() { return texture; }

    public float getScale() { return scale; }
}
