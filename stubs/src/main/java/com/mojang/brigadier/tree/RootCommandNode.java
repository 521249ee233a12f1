// Stand-in for Brigadier (com.mojang:brigadier), used by the mod's commands: the nameless root that holds every registered command.
package com.mojang.brigadier.tree;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() { super(null, source -> true); }

    @Override
    public String getName() { return ""; }
}
