// Stand-in for playerAnimator's IAnimation: an animation that advances by ticks while active.
package dev.kosmx.playerAnim.api.layered;

public interface IAnimation {
    boolean isActive();

    default void tick() {
    }
}
