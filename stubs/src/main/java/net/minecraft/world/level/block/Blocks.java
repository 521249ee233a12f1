// Stand-in for Minecraft 1.20.1: the vanilla blocks the mod and its runs use.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only four blocks exist here, unlike the game's full vanilla set.
 */
public class Blocks {
    public static final Block f_50016_ = register("air");
    public static final Block f_50083_ = register("fire");
    public static final Block f_50084_ = register("soul_fire");
    public static final Block f_50069_ = register("stone");

    private static Block register(String name) {
        Block block = new Block();
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        return block;
    }
}
