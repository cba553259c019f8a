// Stand-in for Minecraft's class_4588 (vertex consumer): takes positioned, coloured vertices.
package net.minecraft;

import org.joml.Matrix4f;

public interface class_4588 {
    /** Adds a vertex at the given position transformed by the pose matrix. */
    class_4588 method_22918(Matrix4f pose, float x, float y, float z);

    /** Sets the colour (ARGB) of the current vertex. */
    class_4588 method_39415(int argb);
}
