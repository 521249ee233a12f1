// Stand-in for Minecraft 1.20.1: a player on the server, with an operator level; messages to him reach his client when he has one.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    private final int permissionLevel;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, int permissionLevel) {
        super(level, name);
        this.permissionLevel = permissionLevel;
    }

    @Override
    protected int m_8088_() {
        return permissionLevel;
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        if (f_8906_.f_9742_ != null)
            Minecraft.report((actionBar ? "action bar: " : "chat: ") + message.getString());
    }
}
