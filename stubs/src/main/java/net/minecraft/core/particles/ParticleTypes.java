// Stand-in for Minecraft 1.20.1: the vanilla particles the mod sends.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only six vanilla particles exist here; any other vanilla particle is absent from the registry.
 */
public class ParticleTypes {
    public static final SimpleParticleType f_123797_ = register("crit");
    public static final SimpleParticleType f_123809_ = register("enchant");
    public static final SimpleParticleType f_123810_ = register("end_rod");
    public static final SimpleParticleType f_123762_ = register("smoke");
    public static final SimpleParticleType f_123744_ = register("flame");
    public static final SimpleParticleType f_175834_ = register("small_flame");

    private static SimpleParticleType register(String name) {
        SimpleParticleType type = new SimpleParticleType(false);
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation(name), type);
        return type;
    }
}
