// Stand-in for TacZ's LuaAnimationStateMachine: a gun's animation state machine over a controller and a context.
package com.tacz.guns.api.client.animation.statemachine;

import com.tacz.guns.api.client.animation.AnimationController;

public class LuaAnimationStateMachine<T> {
    private final AnimationController animationController;
    private final T context;

    public LuaAnimationStateMachine(AnimationController animationController, T context) {
        this.animationController = animationController;
        this.context = context;
    }

    public AnimationController getAnimationController() { return animationController; }

    public T getContext() { return context; }
}
