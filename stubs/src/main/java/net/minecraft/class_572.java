// Stand-in for Minecraft's class_572 (biped entity model): head, hat, body, arms and legs of a humanoid.
package net.minecraft;

import java.util.List;
import java.util.Map;

public class class_572<T extends class_1309> extends class_583<T> {
    private final class_630 head;
    private final class_630 hat;
    public final class_630 field_3391; // body
    public final class_630 field_3401; // right arm
    public final class_630 field_27433; // left arm
    private final class_630 rightLeg;
    private final class_630 leftLeg;

    public class_572(class_630 root) {
        head = root.method_32086("head");
        hat = root.method_32086("hat");
        field_3391 = root.method_32086("body");
        field_3401 = root.method_32086("right_arm");
        field_27433 = root.method_32086("left_arm");
        rightLeg = root.method_32086("right_leg");
        leftLeg = root.method_32086("left_leg");
    }

    private List<class_630> parts() {
        return List.of(head, hat, field_3391, field_3401, field_27433, rightLeg, leftLeg);
    }

    /** Copies this model's pose onto another biped model. */
    public void method_2818(class_572<T> target) {
        // Only the seven part transforms are copied; the game's method also copies arm poses, the
        // sneaking flag and the shared model state.
        List<class_630> from = parts(), to = target.parts();
        for (int i = 0; i < from.size(); i++) to.get(i).copyTransform(from.get(i));
    }

    public void method_2805(boolean visible) {
        for (class_630 part : parts()) part.field_3665 = visible;
    }

    @Override
    public void method_60879(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        for (class_630 part : parts()) part.method_22698(matrices, vertices, light, overlay);
    }

    /** Bakes the humanoid part tree (in model units) grown by the given dilation, as armor layers use. */
    public static class_630 bakeHumanoid(float dilation) {
        // Boxes carry no texture coordinates here, unlike the game's cuboids.
        class_630 head = part(0, 0, 0, new class_630.class_628(-4, -8, -4, 8, 8, 8, dilation));
        class_630 hat = part(0, 0, 0, new class_630.class_628(-4, -8, -4, 8, 8, 8, dilation + 0.5f));
        class_630 body = part(0, 0, 0, new class_630.class_628(-4, 0, -2, 8, 12, 4, dilation));
        class_630 rightArm = part(-5, 2, 0, new class_630.class_628(-3, -2, -2, 4, 12, 4, dilation));
        class_630 leftArm = part(5, 2, 0, new class_630.class_628(-1, -2, -2, 4, 12, 4, dilation));
        class_630 rightLeg = part(-1.9f, 12, 0, new class_630.class_628(-2, 0, -2, 4, 12, 4, dilation));
        class_630 leftLeg = part(1.9f, 12, 0, new class_630.class_628(-2, 0, -2, 4, 12, 4, dilation));
        return new class_630(List.of(), Map.of("head", head, "hat", hat, "body", body, "right_arm", rightArm,
                "left_arm", leftArm, "right_leg", rightLeg, "left_leg", leftLeg));
    }

    private static class_630 part(float px, float py, float pz, class_630.class_628 box) {
        class_630 part = new class_630(List.of(box), Map.of());
        part.pivotX = px; part.pivotY = py; part.pivotZ = pz;
        return part;
    }
}
