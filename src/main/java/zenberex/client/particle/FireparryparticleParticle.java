/*
 * Defines a client-only textured particle and its provider, which stores a SpriteSet and creates
 * one particle per m_6966_ call. The constructor fixes the size at 0.1 by 0.1 and multiplies
 * f_107663_ by 3. It draws f_107225_ from a random offset around 50, divides the supplied speeds
 * by ten and then calls m_108335_ with the sprite set. The tick override adds nothing beyond the
 * superclass.
 */
package zenberex.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class FireparryparticleParticle extends TextureSheetParticle {
	private final SpriteSet spriteSet;

	public static FireparryparticleParticleProvider provider(SpriteSet spriteSet) {
		return new FireparryparticleParticleProvider(spriteSet);
	}

	public static class FireparryparticleParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public FireparryparticleParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
				double xSpeed, double ySpeed, double zSpeed) {
			FireparryparticleParticle particle = new FireparryparticleParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed,
					spriteSet);
			return particle;
		}
	}

	protected FireparryparticleParticle(ClientLevel world, double x, double y, double z, double vx, double vy,
			double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.1f, 0.1f);
		this.f_107663_ *= 3f;
		// For m_188503_(40) = 10, the result is 50 + 10 - 20 = 40; Math.max keeps it at least 1.
		this.f_107225_ = Math.max(1, 50 + (f_107223_.m_188503_(40) - 20));
		this.f_107226_ = 0f;
		this.f_107219_ = true;
		// A speed of 2.0 passed to the provider becomes 0.2 here; the same scaling applies on all
		// three axes.
		this.f_107215_ = vx * 0.1;
		this.f_107216_ = vy * 0.1;
		this.f_107217_ = vz * 0.1;
		this.m_108335_(spriteSet);
	}

	@Override
	public int m_6355_(float partialTick) {
		return 15728880;
	}

	@Override
	public ParticleRenderType m_7556_() {
		// Every instance reports the same shared ParticleRenderType constant.
		return ParticleRenderType.f_107432_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
	}
}
