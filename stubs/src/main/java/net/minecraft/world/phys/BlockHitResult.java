// Stand-in for Minecraft 1.20.1: a projectile's hit on a block.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final BlockPos pos;

    public BlockHitResult(Vec3 location, BlockPos pos) {
        super(location);
        this.pos = pos;
    }

    public BlockPos m_82425_() {
        return pos;
    }

    @Override
    public Type m_6662_() {
        return Type.BLOCK;
    }
}
