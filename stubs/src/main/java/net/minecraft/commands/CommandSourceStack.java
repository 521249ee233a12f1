// Stand-in for Minecraft 1.20.1: who runs a command, where, and with which permission level; failures and successes go to chat unless suppressed.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The broadcast flag of m_288197_ is ignored in this stub; in Minecraft, true also passes the
 * success message on to other operators.
 */
public class CommandSourceStack {
    private final Entity entity;
    private final Vec3 position;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String name;
    private final boolean silent;

    public CommandSourceStack(Entity entity, Vec3 position, ServerLevel level, int permissionLevel, String name, boolean silent) {
        this.entity = entity;
        this.position = position;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.name = name;
        this.silent = silent;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public Entity m_81373_() {
        return entity;
    }

    public Vec3 m_81371_() {
        return position;
    }

    public Level getUnsidedLevel() {
        return level;
    }

    public CommandSourceStack m_81324_() {
        return new CommandSourceStack(entity, position, level, permissionLevel, name, true);
    }

    public CommandSourceStack m_81325_(int level) {
        return new CommandSourceStack(entity, position, this.level, level, name, silent);
    }

    public void m_81352_(Component message) {
        if (!silent)
            Minecraft.report("chat to " + name + ": " + message.getString());
    }

    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        if (!silent)
            Minecraft.report("chat to " + name + ": " + message.get().getString());
    }
}
