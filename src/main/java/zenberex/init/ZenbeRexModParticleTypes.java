/*
 * Declares nine simple particle types in a deferred register under the just_parry namespace; their
 * client renderers are attached separately, by the sprite-set registration in
 * ZenbeRexModParticles, which reads each entry through get().
 */
package zenberex.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ZenbeRexModParticleTypes {
	/**
	 * The entries are empty handles until this register is attached to the mod event bus and
	 * registration has run, and calling get() on one before then throws.
	 */
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "just_parry");
	/**
	 * Every type passes false to the SimpleParticleType constructor, and each registry name must
	 * match the id its particle definition and sprites are loaded under.
	 */
	public static final RegistryObject<SimpleParticleType> SONICIMPACTPROJECTILEPARRY = REGISTRY.register("sonicimpactprojectileparry", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> PARRYPARTICLE = REGISTRY.register("parryparticle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> PROJECTILE_PARRYPARTICLE = REGISTRY.register("projectile_parryparticle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> PROJECTILEBOOST = REGISTRY.register("projectileboost", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> EXPLOSIONPARRYPARTICLE = REGISTRY.register("explosionparryparticle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> GRAVITYPARRYPARTICLE = REGISTRY.register("gravityparryparticle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> FIREPARRYPARTICLE = REGISTRY.register("fireparryparticle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> LIGHTINGPARRYPARTICLE = REGISTRY.register("lightingparryparticle", () -> new SimpleParticleType(false));
	public static final RegistryObject<SimpleParticleType> CACTUSPARRY = REGISTRY.register("cactusparry", () -> new SimpleParticleType(false));
}
