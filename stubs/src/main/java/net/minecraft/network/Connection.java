// Stand-in for Minecraft 1.20.1: the connection between a client and the server in one process, in memory (singleplayer) or as a remote client.
package net.minecraft.network;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public class Connection {
    private final boolean memory;
    public Minecraft client;
    public ServerPlayer player;

    public Connection(boolean memory) {
        this.memory = memory;
    }

    public boolean m_129531_() {
        return memory;
    }

    public boolean m_129537_() {
        return client == null || player == null;
    }

    public boolean m_129536_() {
        return client != null && player != null;
    }
}
