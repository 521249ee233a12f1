// Stand-in for Minecraft 1.20.1: fills the registries with the vanilla content the mod and its runs use.
package net.minecraft.server;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Bootstrap {
    private static boolean done;

    /**
     * Only a few vanilla classes are loaded and two sounds registered; Minecraft's bootstrap fills
     * every built-in registry.
     */
    public static void m_135870_() {
        if (done)
            return;
        done = true;
        for (Object vanilla : new Object[] {Blocks.f_50016_, Items.f_41852_, EntityType.f_20532_, Attributes.f_22276_, ParticleTypes.f_123797_})
            vanilla.hashCode();
        for (String sound : new String[] {"entity.player.burp", "block.bubble_column.whirlpool_inside"})
            ForgeRegistries.SOUND_EVENTS.register(new ResourceLocation(sound), SoundEvent.m_262824_(new ResourceLocation(sound)));
    }
}
