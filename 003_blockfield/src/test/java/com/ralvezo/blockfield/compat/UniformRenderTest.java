package com.ralvezo.blockfield.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvezo.blockfield.TestClient;
import com.ralvezo.blockfield.common.ModItems;

import io.wispforest.accessories.api.client.AccessoriesRendererRegistry;
import io.wispforest.accessories.api.client.AccessoryRenderer;
import io.wispforest.accessories.api.slot.SlotReference;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_583;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** With accessories present, a worn uniform draws body and arms with its texture, and the sleeve in first person. */
class UniformRenderTest {
    @Test
    void uniformsDrawBodyAndArmsAndTheFirstPersonSleeve() {
        class_310 mc = TestClient.join();
        // The wearer's model, right arm raised straight forward.
        class_572<class_1309> wearer = new class_572<>(class_572.bakeHumanoid(0f));
        wearer.field_3401.field_3654 = (float) -Math.PI / 2;
        for (var entry : Map.of(ModItems.SOVIET_UNIFORM, "soviet", ModItems.NATO_UNIFORM, "nato").entrySet()) {
            class_1792 uniform = entry.getKey();
            String texture = "blockfield:textures/models/armor/" + entry.getValue() + "_uniform_layer_1.png";
            class_1799 stack = new class_1799(uniform);
            SlotReference slot = new SlotReference(mc.field_1724, "cape", 0);
            // Accessories draws each equipped accessory with its registered renderer over the wearer's model.
            AccessoryRenderer renderer = AccessoriesRendererRegistry.getRender(uniform);
            class_4597.class_4598 buffers = new class_4597.class_4598();
            renderer.render(stack, slot, new class_4587(), wearer, buffers, 0xF000F0, 0, 0, 0, 0, 0, 0);
            class_4597.Batch batch = buffers.pendingBatches().get(0);
            assertEquals(texture, String.valueOf(batch.layer.getTexture()));
            // Body and two arms: 3 boxes of 6 quads; the raised arm reaches forward like the wearer's.
            assertEquals(72, batch.vertices.size());
            assertTrue(maxAbsZ(batch.vertices) > 0.6f);

            // First person: only the rendered arm's sleeve, hanging straight (pitch reset).
            assertTrue(renderer.shouldRenderInFirstPerson(class_1306.field_6183, stack, slot));
            for (class_1306 arm : class_1306.values()) {
                buffers = new class_4597.class_4598();
                renderer.renderOnFirstPerson(arm, stack, slot, new class_4587(), wearer, buffers, 0xF000F0);
                List<Vector3f> sleeve = buffers.pendingBatches().get(0).vertices;
                assertEquals(24, sleeve.size());
                assertTrue(maxAbsZ(sleeve) < 0.2f);
                assertTrue(sleeve.stream().allMatch(v -> arm == class_1306.field_6183 ? v.x < 0 : v.x > 0));
            }

            // A model that is not humanoid gets nothing.
            buffers = new class_4597.class_4598();
            class_583<class_1309> other = new class_583<>() {
                @Override
                public void method_60879(class_4587 matrices, class_4588 vertices, int light, int overlay) {}
            };
            renderer.render(stack, slot, new class_4587(), other, buffers, 0xF000F0, 0, 0, 0, 0, 0, 0);
            renderer.renderOnFirstPerson(class_1306.field_6182, stack, slot, new class_4587(), other, buffers, 0xF000F0);
            assertEquals(List.of(), buffers.pendingBatches());
        }
    }

    private static float maxAbsZ(List<Vector3f> vertices) {
        return (float) vertices.stream().mapToDouble(v -> Math.abs(v.z)).max().orElse(0);
    }
}
