/*
 * Gives server-side effects to projectiles tagged in their persistent data with
 * movementarrowsthisprojectilehasbeenparried; untagged projectiles are left unchanged. At the end
 * of each level tick, tagged projectiles still in flight emit trail particles. On impact, an
 * optional particle burst appears at the hit. A hit on the projectile's own m_19749_ entity can
 * also cancel the impact and pass the projectile to m_20329_ instead.
 */
package zenberex.procedures;

import javax.annotation.Nullable;

import zenberex.configuration.JustparryserverConfiguration;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ParriedprojectileProcedure {
	@SubscribeEvent
	public static void onWorldTick(TickEvent.LevelTickEvent event) {
		if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel _level) {
			for (Entity entityiterator : _level.m_8583_()) {
				// Skips entities that are not projectiles, that lack the tag, or for which
				// m_20096_ holds.
				if (!(entityiterator instanceof Projectile) || !entityiterator.getPersistentData().m_128471_("movementarrowsthisprojectilehasbeenparried") || entityiterator.m_20096_())
					continue;
				// Projectiles already stuck in a block leave no trail
				CompoundTag tag = new CompoundTag();
				// The inGround check needs the entity's saved data, so a fresh tag is written for
				// each tagged projectile on every tick.
				entityiterator.m_20223_(tag);
				if (!tag.m_128471_("inGround") && JustparryserverConfiguration.PARTICLETRAILPROJECTILETRAIL.get() == true) {
					_level.m_8767_(ParticleTypes.f_123809_, (entityiterator.m_20185_()), (entityiterator.m_20186_()), (entityiterator.m_20189_()), 6, 0.1, 0.1, 0.1, 0);
				}
			}
		}
	}

	@SubscribeEvent
	public static void onProjectileImpact(ProjectileImpactEvent event) {
		execute(event, event.getProjectile().m_9236_(), event.getRayTraceResult(), event.getProjectile());
	}

	/**
	 * Entry point for callers without an event: with a null event nothing can be cancelled, but
	 * the particles and the m_20329_ call still happen.
	 */
	public static void execute(LevelAccessor world, HitResult hit, Entity immediatesourceentity) {
		execute(null, world, hit, immediatesourceentity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, HitResult hit, Entity immediatesourceentity) {
		if (hit == null || !(immediatesourceentity instanceof Projectile _projectile) || !immediatesourceentity.getPersistentData().m_128471_("movementarrowsthisprojectilehasbeenparried"))
			return;
		// The count setting is cast to int, so 12.7 gives 12 particles; the same spread value is
		// used on all three axes.
		if (JustparryserverConfiguration.ENABLEPROJECTILEPARRYHITPARTICLE.get() == true) {
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123809_, hit.m_82450_().m_7096_(), hit.m_82450_().m_7098_(), hit.m_82450_().m_7094_(),
						(int) ((double) JustparryserverConfiguration.PROJECTILEPARRYHITPARTICLESEXPLODEAMOUNT.get()), JustparryserverConfiguration.PROJECTILEPARRYHITPARTICLESPREAD.get(),
						JustparryserverConfiguration.PROJECTILEPARRYHITPARTICLESPREAD.get(), JustparryserverConfiguration.PROJECTILEPARRYHITPARTICLESPREAD.get(), 0);
		}
		if (hit instanceof EntityHitResult _entityHit && _entityHit.m_82443_() == _projectile.m_19749_() && JustparryserverConfiguration.SHOULDYOUBEABLETORIDEARROWSPROJECTILEPARRY.get() == true) {
			// Forge's setCanceled throws on events that cannot be cancelled, so the event is
			// checked first.
			if (event != null && event.isCancelable()) {
				event.setCanceled(true);
			}
			_entityHit.m_82443_().m_20329_(immediatesourceentity);
		}
	}
}
