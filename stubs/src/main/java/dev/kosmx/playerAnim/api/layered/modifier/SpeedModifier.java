// Stand-in for playerAnimator's SpeedModifier: plays the inner animation at a speed factor (inner ticks per tick).
package dev.kosmx.playerAnim.api.layered.modifier;

public class SpeedModifier extends AbstractModifier {
    public float speed;
    private double pending;

    public SpeedModifier(float speed) {
        this.speed = speed;
    }

    @Override
    public void tick() {
        pending += speed;
        while (pending >= 1.0) {
            pending -= 1.0;
            super.tick();
        }
    }
}
