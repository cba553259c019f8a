// Stand-in for owo-lib's Layer: a component tree added on top of every screen of a class.
package io.wispforest.owo.ui.layers;

import io.wispforest.owo.ui.core.OwoUIAdapter;
import io.wispforest.owo.ui.core.ParentComponent;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_437;

public class Layer<S extends class_437, R extends ParentComponent> {
    final Class<S> screenClass;
    private final Supplier<R> rootComponentMaker;
    private final Consumer<Layer<S, R>.Instance> instanceInitializer;

    Layer(Class<S> screenClass, Supplier<R> rootComponentMaker, Consumer<Layer<S, R>.Instance> instanceInitializer) {
        this.screenClass = screenClass;
        this.rootComponentMaker = rootComponentMaker;
        this.instanceInitializer = instanceInitializer;
    }

    Instance instantiate(S screen) {
        Instance instance = new Instance(screen);
        instanceInitializer.accept(instance);
        return instance;
    }

    /** The layer on one screen. */
    public class Instance {
        public final S screen;
        public final OwoUIAdapter<R> adapter;

        Instance(S screen) {
            this.screen = screen;
            this.adapter = new OwoUIAdapter<>(rootComponentMaker.get());
        }
    }
}
