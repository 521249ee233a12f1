// Stand-in for Minecraft 1.20.1: the game renderer, holding the post-processing shader that is on, if any.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");
    private ResourceLocation postEffect;

    public static ShaderInstance m_172817_() {
        return POSITION_TEX;
    }

    /**
     * Only the location is kept; Minecraft also loads the post chain it names.
     */
    public void m_109128_(ResourceLocation shader) {
        postEffect = shader;
        Minecraft.report("post shader " + shader + " on");
    }

    public void m_109086_() {
        if (postEffect != null)
            Minecraft.report("post shader " + postEffect + " off");
        postEffect = null;
    }

    public ResourceLocation postEffect() {
        return postEffect;
    }
}
