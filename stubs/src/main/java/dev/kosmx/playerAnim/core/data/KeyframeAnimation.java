// Stand-in for playerAnimator (dev.kosmx.playerAnim): an animation's timing, as read from its JSON.
package dev.kosmx.playerAnim.core.data;

public class KeyframeAnimation {
    public final String name;
    public final int beginTick;
    public final int endTick;
    public final int stopTick;
    public final boolean isLoop;

    public KeyframeAnimation(String name, int beginTick, int endTick, int stopTick, boolean isLoop) {
        this.name = name;
        this.beginTick = beginTick;
        this.endTick = endTick;
        this.stopTick = stopTick;
        this.isLoop = isLoop;
    }
}
