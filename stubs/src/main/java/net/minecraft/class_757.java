// Stand-in for Minecraft's class_757 (the game renderer): owns the camera; the world pass places it and fires WorldRenderEvents.LAST.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import org.joml.Matrix4f;

public class class_757 {
    private record Context(class_4184 camera, Matrix4f positionMatrix, Matrix4f projectionMatrix) implements WorldRenderContext {}

    private final class_4184 field_18765 = new class_4184();

    public class_4184 method_19418() {
        return field_18765;
    }

    /** The world pass: the camera at the viewer's eyes, its rotation and the perspective projection (fov, window aspect, render distance). */
    public void renderWorld(class_310 client) {
        class_1297 viewer = client.method_1560();
        field_18765.update(new class_243(viewer.method_23317(), viewer.method_23318() + 1.62, viewer.method_23321()), viewer.method_36454());
        float deg = (float) Math.PI / 180f;
        Matrix4f view = new Matrix4f().rotateX(viewer.method_36455() * deg).rotateY((viewer.method_36454() + 180f) * deg);
        class_1041 window = client.method_22683();
        Matrix4f projection = new Matrix4f().perspective(client.field_1690.method_41808().method_41753() * deg,
                (float) window.method_4489() / window.method_4506(), 0.05f, client.field_1690.method_42503().method_41753() * 64f);
        WorldRenderEvents.LAST.invoker().onLast(new Context(field_18765, view, projection));
    }
}
