// Stand-in for Accessories' AccessoryRenderer: draws an equipped accessory on its wearer's model.
package io.wispforest.accessories.api.client;

import io.wispforest.accessories.api.slot.SlotReference;

import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_583;

public interface AccessoryRenderer {
    <M extends class_1309> void render(class_1799 stack, SlotReference reference, class_4587 matrices,
                                      class_583<M> model, class_4597 multiBufferSource, int light,
                                      float limbSwing, float limbSwingAmount, float partialTicks,
                                      float ageInTicks, float netHeadYaw, float headPitch);

    default boolean shouldRenderInFirstPerson(class_1306 arm, class_1799 stack, SlotReference reference) {
        return false;
    }

    default <M extends class_1309> void renderOnFirstPerson(class_1306 arm, class_1799 stack, SlotReference reference,
                                                           class_4587 matrices, class_583<M> model,
                                                           class_4597 multiBufferSource, int light) {
    }
}
