// Stand-in for Minecraft 1.20.1: the server a client runs in its own process; singleplayer when its client joins in memory.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
    private final boolean singleplayer;

    public IntegratedServer(boolean singleplayer) {
        this.singleplayer = singleplayer;
    }

    @Override
    public boolean m_129792_() {
        return singleplayer;
    }
}
