// Stand-in for Minecraft 1.20.1: the GUI drawing of one frame; each blit is recorded with its shader colour and reported, and a texture not on the classpath is reported missing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Blit(ResourceLocation texture, int x, int y, int width, int height, float alpha) {
    }

    public final List<Blit> blits = new ArrayList<>();

    /**
     * u, v and the texture size are ignored, though Minecraft uses them to pick the drawn region.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        Minecraft.checkTexture(texture);
        Blit blit = new Blit(texture, x, y, width, height, RenderSystem.getShaderColor()[3]);
        blits.add(blit);
        Minecraft.report("draw " + texture + " at " + x + "," + y + " size " + width + "x" + height + " alpha " + blit.alpha());
    }
}
