// Stand-in for Fabric API's WorldRenderContext: the world pass's camera and matrices.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;

import org.joml.Matrix4f;

public interface WorldRenderContext {
    class_4184 camera();

    Matrix4f positionMatrix();

    Matrix4f projectionMatrix();
}
