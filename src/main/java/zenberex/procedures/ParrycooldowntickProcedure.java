/*
 * On each player's end-of-tick, server side only, this lowers the player's current parry cooldown
 * attribute by one and never lets it go below zero. When the server config's override switch is
 * on, it also rewrites the maximum-cooldown attribute and four 0/1 enable attributes from the
 * config values on that same tick. The public two-argument execute runs the same step without an
 * event.
 */
package zenberex.procedures;

import zenberex.configuration.JustparryserverConfiguration;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class ParrycooldowntickProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Player ticks fire in both the START and END phase, so filtering on END makes the
		// countdown happen once per tick rather than twice.
		if (event.phase == TickEvent.Phase.END) {
			execute(event, event.player.m_9236_(), event.player);
		}
	}

	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Stops on levels for which m_5776_ is true, so the decrement and the config writes run
		// only on the other side.
		if (world.m_5776_())
			return;
		// The result of m_21051_ is used without a null check, so the entity must carry this
		// attribute; LoadingTest asserts that players do.
		AttributeInstance cooldown = ((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry:current_parry_cooldoown")));
		// Example: 45 becomes 44, while 0 stays 0 because of the Math.max floor.
		cooldown.m_22100_(Math.max(0, cooldown.m_22115_() - 1));
		// With the override on, these attributes are reset from config every tick, so a change
		// made to them elsewhere lasts only until the next tick; each boolean is stored as 1 or 0.
		if (JustparryserverConfiguration.CONFIGOVERRIDESATTRIBUTES.get()) {
			((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry:maxparrycooldoown"))).m_22100_(JustparryserverConfiguration.PARRYCOOLDOWN.get());
			((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry:enableparry"))).m_22100_(JustparryserverConfiguration.ENABLEPARRYCONF.get() ? 1 : 0);
			((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry:enable_projectile_boost"))).m_22100_(JustparryserverConfiguration.ENABLEPROJECTILEBOOSTBYDEF.get() ? 1 : 0);
			((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry:enable_projectile_parry"))).m_22100_(JustparryserverConfiguration.ENABLEPROJECTILEPARRYBYDEF.get() ? 1 : 0);
			((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry:enable_gravity_parry"))).m_22100_(JustparryserverConfiguration.ENABLEPARRYGRAVITY.get() ? 1 : 0);
		}
	}
}
