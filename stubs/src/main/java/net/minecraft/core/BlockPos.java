// Stand-in for Minecraft 1.20.1: a block position.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * Minecraft prints BlockPos{x=1, y=2, z=3} instead.
     */
    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
