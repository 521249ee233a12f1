// Stand-in for Minecraft 1.20.1: what command arguments look registries up in; the stand-in's registries are global.
package net.minecraft.commands;

public class CommandBuildContext {
}
