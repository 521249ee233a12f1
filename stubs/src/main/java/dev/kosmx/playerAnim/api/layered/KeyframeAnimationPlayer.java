// Stand-in for playerAnimator (dev.kosmx.playerAnim): plays a keyframe animation, active until its stop tick (for ever when it loops).
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

public class KeyframeAnimationPlayer implements IAnimation {
    private final KeyframeAnimation data;
    private int currentTick;

    public KeyframeAnimationPlayer(KeyframeAnimation animation) {
        data = animation;
        currentTick = animation.beginTick;
    }

    public KeyframeAnimation getData() {
        return data;
    }

    @Override
    public boolean isActive() {
        return data.isLoop || currentTick < data.stopTick;
    }

    @Override
    public void tick() {
        // Never wraps back to the return tick when looping, unlike playerAnimator.
        currentTick++;
    }

    @Override
    public String toString() {
        return data.name;
    }
}
