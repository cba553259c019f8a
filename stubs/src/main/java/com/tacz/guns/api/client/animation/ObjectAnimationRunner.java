// Stand-in for TacZ's ObjectAnimationRunner: one running animation and its progress.
package com.tacz.guns.api.client.animation;

public class ObjectAnimationRunner {
    private final ObjectAnimation animation;
    private int progressTicks;

    public ObjectAnimationRunner(ObjectAnimation animation) {
        this.animation = animation;
    }

    public ObjectAnimation getAnimation() { return animation; }

    /** Advances one tick; a sound-only update plays sounds but keeps the pose. */
    public void update(boolean isSoundOnly) {
        if (!isSoundOnly) progressTicks++;
    }

    public boolean isStopped() {
        return progressTicks >= animation.lengthTicks;
    }
}
