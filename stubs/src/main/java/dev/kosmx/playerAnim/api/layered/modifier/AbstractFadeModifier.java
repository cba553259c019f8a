// Stand-in for playerAnimator's AbstractFadeModifier: a blend weight that rises over a number of ticks.
package dev.kosmx.playerAnim.api.layered.modifier;

public abstract class AbstractFadeModifier extends AbstractModifier {
    protected final int length;
    protected int time;

    protected AbstractFadeModifier(int length) {
        this.length = length;
    }

    /** Weight of the new animation for a progress from 0 to 1. */
    protected abstract float getAlpha(float progress);

    public float getWeight() {
        return getAlpha(length <= 0 ? 1f : Math.min(1f, time / (float) length));
    }

    public boolean isFinished() {
        return time >= length;
    }

    @Override
    public void tick() {
        if (time < length) time++;
        super.tick();
    }

    public static AbstractFadeModifier standardFadeIn(int length) {
        return new AbstractFadeModifier(length) {
            @Override
            protected float getAlpha(float progress) {
                return progress;
            }
        };
    }
}
