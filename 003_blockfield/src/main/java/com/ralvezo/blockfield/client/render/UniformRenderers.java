/*
 * Draws two uniform items as worn accessories: on the body and arms of a humanoid wearer, and as a
 * single sleeve in first person. register() installs one renderer per item. Each instance works
 * out its texture render type once in the constructor. Both render paths share one humanoid model,
 * built on first use, whose pose is copied from the wearer's model before anything is drawn.
 */
package com.ralvezo.blockfield.client.render;

import com.ralvezo.blockfield.common.ModItems;

import io.wispforest.accessories.api.client.AccessoriesRendererRegistry;
import io.wispforest.accessories.api.client.AccessoryRenderer;
import io.wispforest.accessories.api.slot.SlotReference;

import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5602;
import net.minecraft.class_572;
import net.minecraft.class_583;
import net.minecraft.class_630;
import net.minecraft.class_7923;

/**
 * Worn-uniform rendering for the soviet/nato uniforms. A humanoid model baked from the player layer
 * copies the pose of the wearer's humanoid model, and only its body and arms are drawn with the
 * item's textures/models/armor/{id}_layer_1.png texture. In first person only the sleeve of the
 * rendered arm is drawn.
 */
public final class UniformRenderers implements AccessoryRenderer {

    private final class_1921 renderType;
    /**
     * Built on first use by model() rather than in the constructor, then reused by both render
     * paths; its pose is overwritten from the wearer on each call.
     */
    private class_572<class_1309> model;

    private UniformRenderers(class_1792 item) {
        class_2960 id = class_7923.field_41178.method_10221(item);
        // Only the path of the item's registry id is rewritten and the namespace is kept, so an id
        // path of soviet_uniform becomes textures/models/armor/soviet_uniform_layer_1.png.
        renderType = class_1921.method_25448(id.method_45134(path -> "textures/models/armor/" + path + "_layer_1.png"));
    }

    public static void register() {
        // Each supplier binds its renderer to its own item, so the two uniforms get separate
        // textures.
        AccessoriesRendererRegistry.registerRenderer(ModItems.SOVIET_UNIFORM, () -> new UniformRenderers(ModItems.SOVIET_UNIFORM));
        AccessoriesRendererRegistry.registerRenderer(ModItems.NATO_UNIFORM, () -> new UniformRenderers(ModItems.NATO_UNIFORM));
    }

    @Override
    public <M extends class_1309> void render(class_1799 stack, SlotReference reference, class_4587 poseStack,
                                              class_583<M> parentModel, class_4597 multiBufferSource, int light,
                                              float limbSwing, float limbSwingAmount, float partialTicks,
                                              float ageInTicks, float netHeadYaw, float headPitch) {
        // A parent model that is not humanoid has no pose of the matching shape to copy, so
        // nothing is drawn.
        if (!(parentModel instanceof class_572 humanoid)) return;
        class_572<class_1309> model = model();
        // The pose is copied before visibility is set, so the uniform follows the wearer's limb
        // angles.
        humanoid.method_2818(model);
        // Visibility is cleared for the whole shared model and then turned back on only for the
        // body and both arms.
        model.method_2805(false);
        model.field_3391.field_3665 = true;
        model.field_3401.field_3665 = true;
        model.field_27433.field_3665 = true;
        model.method_60879(poseStack, multiBufferSource.getBuffer(renderType),
            light, class_4608.field_21444);
    }

    @Override
    public boolean shouldRenderInFirstPerson(class_1306 arm, class_1799 stack, SlotReference reference) {
        // Always true, so renderOnFirstPerson runs for either arm whenever the item is worn.
        return true;
    }

    @Override
    public <M extends class_1309> void renderOnFirstPerson(class_1306 arm, class_1799 stack,
                                                           SlotReference reference, class_4587 poseStack,
                                                           class_583<M> parentModel, class_4597 multiBufferSource,
                                                           int light) {
        if (!(parentModel instanceof class_572 humanoid)) return;
        class_572<class_1309> armor = model();
        // The copied pose places the sleeve at the wearer's arm; only its pitch is cleared
        // afterwards, and its other rotations and position stay as copied.
        humanoid.method_2818(armor);
        // Draw only the sleeve of the rendered arm, with its pitch reset.
        class_630 sleeve = arm == class_1306.field_6183 ? armor.field_3401 : armor.field_27433;
        sleeve.field_3654 = 0.0F;
        sleeve.method_22698(poseStack, multiBufferSource.getBuffer(renderType), light, class_4608.field_21444);
    }

    private class_572<class_1309> model() {
        if (model == null) {
            // Baked from the client's entity model set on the first render call, then cached for
            // every later call on this instance.
            model = new class_572<>(class_310.method_1551().method_31974().method_32072(class_5602.field_27579));
        }
        return model;
    }
}
