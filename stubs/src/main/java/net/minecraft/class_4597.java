// Stand-in for Minecraft's class_4597 (vertex consumer provider): hands out a vertex consumer per render layer.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /**
     * Stand-in for class_4597.class_4598 (immediate provider): vertices are buffered per layer until
     * {@link #method_22993()} draws them; drawn batches stay recorded for a test or a run to read.
     */
    class class_4598 implements class_4597 {
        private final Map<class_1921, Batch> pending = new LinkedHashMap<>();
        private final List<Batch> drawn = new ArrayList<>();

        public class_4598() {
        }

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return pending.computeIfAbsent(layer, Batch::new);
        }

        /** Draws every buffered layer. */
        public void method_22993() {
            for (Batch batch : pending.values()) {
                if (!batch.vertices.isEmpty()) drawn.add(batch);
            }
            pending.clear();
        }

        public List<Batch> pendingBatches() {
            return List.copyOf(pending.values());
        }

        public List<Batch> drawnBatches() {
            return Collections.unmodifiableList(drawn);
        }
    }

    /** The vertices one layer received: transformed positions and ARGB colours. */
    final class Batch implements class_4588 {
        public final class_1921 layer;
        public final List<Vector3f> vertices = new ArrayList<>();
        public final List<Integer> colors = new ArrayList<>();

        Batch(class_1921 layer) {
            this.layer = layer;
        }

        @Override
        public class_4588 method_22918(Matrix4f pose, float x, float y, float z) {
            vertices.add(pose.transformPosition(x, y, z, new Vector3f()));
            colors.add(0xFFFFFFFF);
            return this;
        }

        @Override
        public class_4588 method_39415(int argb) {
            if (!colors.isEmpty()) colors.set(colors.size() - 1, argb);
            return this;
        }
    }
}
