// Stand-in for playerAnimator's AbstractFadeModifier: a fade-in that lasts a number of ticks.
package dev.kosmx.playerAnim.api.layered.modifier;

/**
 * Only counts ticks; playerAnimator's fade blends poses by alpha.
 */
public abstract class AbstractFadeModifier extends AbstractModifier {
    protected final int length;
    protected int time;

    protected AbstractFadeModifier(int length) {
        this.length = length;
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
        };
    }
}
