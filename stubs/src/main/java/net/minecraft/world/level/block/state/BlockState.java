// Stand-in for Minecraft 1.20.1: a block in a position; the stand-in's blocks have no properties.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() {
        return block;
    }

    /**
     * Only plain air counts here.
     */
    public boolean m_60795_() {
        return block == net.minecraft.world.level.block.Blocks.f_50016_;
    }
}
