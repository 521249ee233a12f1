/*
 * Attaches a sprite-set provider to each of the nine particle types declared in
 * ZenbeRexModParticleTypes, on the client only; there is one provider per type, so a new type
 * needs both its declaration there and a line here.
 */
package zenberex.init;

import zenberex.client.particle.CactusparryParticle;
import zenberex.client.particle.ExplosionparryparticleParticle;
import zenberex.client.particle.FireparryparticleParticle;
import zenberex.client.particle.GravityparryparticleParticle;
import zenberex.client.particle.LightingparryparticleParticle;
import zenberex.client.particle.PARRYPARTICLEParticle;
import zenberex.client.particle.ProjectileParryparticleParticle;
import zenberex.client.particle.ProjectileboostParticle;
import zenberex.client.particle.SonicimpactprojectileparryParticle;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ZenbeRexModParticles {
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		event.registerSpriteSet(ZenbeRexModParticleTypes.SONICIMPACTPROJECTILEPARRY.get(), SonicimpactprojectileparryParticle::provider);
		event.registerSpriteSet(ZenbeRexModParticleTypes.PARRYPARTICLE.get(), PARRYPARTICLEParticle::provider);
		event.registerSpriteSet(ZenbeRexModParticleTypes.PROJECTILE_PARRYPARTICLE.get(), ProjectileParryparticleParticle::provider);
		event.registerSpriteSet(ZenbeRexModParticleTypes.PROJECTILEBOOST.get(), ProjectileboostParticle::provider);
		event.registerSpriteSet(ZenbeRexModParticleTypes.EXPLOSIONPARRYPARTICLE.get(), ExplosionparryparticleParticle::provider);
		event.registerSpriteSet(ZenbeRexModParticleTypes.GRAVITYPARRYPARTICLE.get(), GravityparryparticleParticle::provider);
		event.registerSpriteSet(ZenbeRexModParticleTypes.FIREPARRYPARTICLE.get(), FireparryparticleParticle::provider);
		event.registerSpriteSet(ZenbeRexModParticleTypes.LIGHTINGPARRYPARTICLE.get(), LightingparryparticleParticle::provider);
		// A type that is declared but left out of this list has no provider, so the client has
		// nothing to build when it is spawned.
		event.registerSpriteSet(ZenbeRexModParticleTypes.CACTUSPARRY.get(), CactusparryParticle::provider);
	}
}
