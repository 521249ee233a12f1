// Stand-in for Minecraft 1.20.1: the client's level; local sounds played in it are reported.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    @Override
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        // Volume, pitch, source and delay are ignored and nothing plays, unlike Minecraft.
        Minecraft.report(String.format("local sound %s at %.1f %.1f %.1f", sound.m_11660_(), x, y, z));
    }
}
