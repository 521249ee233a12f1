// Stand-in for Minecraft 1.20.1: the server's level; its tick fires Forge's level and player tick events and ticks every entity; particles sent from it reach the clients.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.registries.ForgeRegistries;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    public Iterable<Entity> m_8583_() {
        return getEntities();
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, this));
        for (Entity entity : getEntities()) {
            if (entity.m_213877_())
                continue;
            if (entity instanceof ServerPlayer player)
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            entity.m_8119_();
            if (entity instanceof ServerPlayer player)
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, this));
    }

    /**
     * Every connected client in this level gets the particles here, at any distance; Minecraft
     * sends them only to players within 32 blocks.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        Minecraft.report(String.format("particles %s x%d at %.1f %.1f %.1f", ForgeRegistries.PARTICLE_TYPES.getKey(particle.m_6012_()), count, x, y, z));
        int sent = 0;
        for (Connection connection : server.m_129919_().m_184193_()) {
            if (connection.player.m_9236_() == this) {
                connection.client.f_91061_.receive(particle, x, y, z, count, dx, dy, dz, speed);
                sent++;
            }
        }
        return sent;
    }
}
