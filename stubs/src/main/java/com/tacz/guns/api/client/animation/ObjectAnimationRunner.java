// Stand-in for TacZ's ObjectAnimationRunner: one running animation, advanced on each update by the time passed since the last one.
package com.tacz.guns.api.client.animation;

public class ObjectAnimationRunner {
    private final ObjectAnimation animation;
    private long lastUpdateNs = System.nanoTime();
    private long progressNs;

    public ObjectAnimationRunner(ObjectAnimation animation) {
        this.animation = animation;
    }

    public ObjectAnimation getAnimation() { return animation; }

    public long getProgressNs() { return progressNs; }

    private void updateProgress(long alphaProgress) {
        progressNs += alphaProgress;
    }

    public void update() {
        long currentNs = System.nanoTime();
        updateProgress(currentNs - lastUpdateNs);
        lastUpdateNs = currentNs;
    }

    /** Stopped once the animation's length (20 ticks a second) has played. */
    public boolean isStopped() {
        return progressNs >= animation.lengthTicks * 50_000_000L;
    }
}
