// Stand-in for playerAnimator (dev.kosmx.playerAnim): a layer holding the animation that plays on it; setting one is reported.
package dev.kosmx.playerAnim.api.layered;

import net.minecraft.client.Minecraft;

public class ModifierLayer<T extends IAnimation> implements IAnimation {
    private T animation;

    public void setAnimation(T animation) {
        this.animation = animation;
        // The report belongs to this stub only; playerAnimator has no such call.
        Minecraft.report("animation " + animation);
    }

    public T getAnimation() {
        return animation;
    }

    @Override
    public boolean isActive() {
        return animation != null && animation.isActive();
    }

    @Override
    public void tick() {
        if (animation != null)
            animation.tick();
    }
}
