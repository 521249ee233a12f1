// Stand-in for Minecraft 1.20.1: what the mod's procedures read and change in a level.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor {
    boolean m_5776_();

    <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter);

    BlockState m_8055_(BlockPos pos);

    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    MinecraftServer m_7654_();
}
