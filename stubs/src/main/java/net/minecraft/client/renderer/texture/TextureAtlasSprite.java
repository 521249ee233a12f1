// Stand-in for Minecraft 1.20.1: one sprite of the particle atlas, named by its texture.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public record TextureAtlasSprite(ResourceLocation name) {
}
