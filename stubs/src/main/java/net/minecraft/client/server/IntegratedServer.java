// Stand-in for Minecraft 1.20.1: the server a client runs in its own process; singleplayer when its client joins in memory.
package net.minecraft.client.server;

import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
    @Override
    public boolean m_129792_() {
        return m_129919_().m_184193_().stream().anyMatch(Connection::m_129531_);
    }
}
