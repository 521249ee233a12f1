// Stand-in for Minecraft 1.20.1: the server with one level; its tick fires Forge's server tick events, and afterwards the game syncs to each client's player the attribute base values and effects that Minecraft syncs by itself.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.Commands;
import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerConnectionListener;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public abstract class MinecraftServer {
    private final ServerLevel level = new ServerLevel(this);
    private final ServerConnectionListener connections = new ServerConnectionListener();
    private final Commands commands = new Commands();

    protected MinecraftServer() {
        ServerLifecycleHooks.currentServer = this;
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_(), new CommandBuildContext()));
    }

    public ServerLevel m_129783_() {
        return level;
    }

    public ServerConnectionListener m_129919_() {
        return connections;
    }

    public Commands m_129892_() {
        return commands;
    }

    public abstract boolean m_129792_();

    public ServerPlayer placeNewPlayer(String name, int permissionLevel, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(this, level, name, permissionLevel);
        player.m_6034_(x, y, z);
        level.m_7967_(player);
        return player;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        for (Connection connection : connections.m_184193_())
            syncTwin(connection.player, connection.client.f_91074_);
    }

    /**
     * Only the base value of each client-synced attribute is copied; Minecraft's attribute packet
     * also carries the modifiers, so the client copy here lacks them.
     */
    private static void syncTwin(LivingEntity server, LivingEntity client) {
        for (Map.Entry<Attribute, AttributeInstance> entry : server.getAttributes().entrySet()) {
            if (entry.getKey().m_22086_())
                client.m_21051_(entry.getKey()).m_22100_(entry.getValue().m_22115_());
        }
        // Effects are replaced wholesale every tick here, while Minecraft sends each added,
        // changed or removed effect as its own packet.
        client.getActiveEffectsMap().clear();
        server.getActiveEffectsMap().forEach((effect, instance) -> client.getActiveEffectsMap().put(effect, new MobEffectInstance(instance)));
    }
}
