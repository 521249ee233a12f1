// Stand-in for Minecraft 1.20.1: an open screen; the stand-in's client never opens one.
package net.minecraft.client.gui.screens;

public abstract class Screen {
}
