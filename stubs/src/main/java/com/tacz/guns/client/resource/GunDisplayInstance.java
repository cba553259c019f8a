// Stand-in for TacZ's GunDisplayInstance: the client display of one gun, with its animation state machine.
package com.tacz.guns.client.resource;

import com.tacz.guns.api.client.animation.AnimationController;
import com.tacz.guns.api.client.animation.ObjectAnimation;
import com.tacz.guns.api.client.animation.statemachine.LuaAnimationStateMachine;
import com.tacz.guns.client.animation.statemachine.GunAnimationStateContext;

import java.util.List;

public class GunDisplayInstance {
    private final LuaAnimationStateMachine<GunAnimationStateContext> animationStateMachine;

    public GunDisplayInstance(List<ObjectAnimation> animations) {
        animationStateMachine = new LuaAnimationStateMachine<>(new AnimationController(animations),
                new GunAnimationStateContext());
    }

    public LuaAnimationStateMachine<GunAnimationStateContext> getAnimationStateMachine() {
        return animationStateMachine;
    }
}
