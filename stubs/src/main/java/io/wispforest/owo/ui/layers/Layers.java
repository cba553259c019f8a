// Stand-in for owo-lib's Layers: registered layers and their instances on each open screen.
package io.wispforest.owo.ui.layers;

import io.wispforest.owo.ui.core.ParentComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_437;

public final class Layers {
    private static final List<Layer<?, ?>> LAYERS = new CopyOnWriteArrayList<>();
    private static final Map<class_437, List<Layer<?, ?>.Instance>> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    private Layers() {}

    public static <S extends class_437, R extends ParentComponent> Layer<S, R> add(
            Supplier<R> rootComponentMaker, Consumer<Layer<S, R>.Instance> instanceInitializer, Class<S> screenClass) {
        Layer<S, R> layer = new Layer<>(screenClass, rootComponentMaker, instanceInitializer);
        LAYERS.add(layer);
        return layer;
    }

    /** The layer instances on a screen, built for it on first request. */
    public static List<Layer<?, ?>.Instance> getInstances(class_437 screen) {
        return INSTANCES.computeIfAbsent(screen, s -> {
            List<Layer<?, ?>.Instance> instances = new ArrayList<>();
            for (Layer<?, ?> layer : LAYERS) {
                if (layer.screenClass.isInstance(s)) instances.add(instantiate(layer, s));
            }
            return instances;
        });
    }

    private static <S extends class_437> Layer<?, ?>.Instance instantiate(Layer<S, ?> layer, class_437 screen) {
        return layer.instantiate(layer.screenClass.cast(screen));
    }
}
