// Stand-in for playerAnimator (dev.kosmx.playerAnim): an animation that plays on a player, tick by tick.
package dev.kosmx.playerAnim.api.layered;

public interface IAnimation {
    boolean isActive();

    void tick();
}
