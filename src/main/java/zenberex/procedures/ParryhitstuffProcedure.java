/*
 * Carries out a successful parry for the defending entity. It clears the defender's parry-key
 * flag, plays the parry sound and raises a flash flag that a queued task lowers six ticks later.
 * It then spawns particles, knocks the attacker back and may damage it, heals the defender and
 * cuts its cooldown, and runs the configured commands. Knockback and damage come from per-item
 * properties when that config is on, and from flat server values otherwise. Each capability write
 * is followed by syncPlayerVariables so the client sees the change.
 */
package zenberex.procedures;

import java.util.List;

import zenberex.GetItemAttackDamage;
import zenberex.Itempropreties;
import zenberex.ZenbeRexMod;
import zenberex.configuration.JustparryitemproprietiesConfiguration;
import zenberex.configuration.JustparryserverConfiguration;
import zenberex.init.ZenbeRexModParticleTypes;
import zenberex.network.ZenbeRexModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class ParryhitstuffProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, DamageSource damagesource, Entity entity) {
		if (damagesource == null || entity == null)
			return;
		// The attacker can be null, for a source with no entity; every later use goes through
		// instanceof or a null check.
		Entity attacker = damagesource.m_7639_();
		double knockback = 0;
		double parrydamage = 0;
		boolean doparrydamage = false;
		{
			boolean _setval = false;
			// Clearing the flag ends the parry window at once, so a second hit in the same window
			// lands normally (MeleeParryTest sees health drop from 15 to 9).
			entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.isparryKeyPressed = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		if (world instanceof Level) {
			((Level) world).m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("just_parry:parrysound")), SoundSource.NEUTRAL, 0.6f, 1);
		}
		{
			boolean _setval = true;
			entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.PARRYFLASH = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// Six ticks later the flash flag is cleared again; ClientTest and MeleeParryTest both
		// expect it gone after tick(6).
		ZenbeRexMod.queueServerWork(6, () -> {
			{
				boolean _setval = false;
				entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.PARRYFLASH = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		});
		if (JustparryserverConfiguration.ENABLEPARRYPARTICLENORMAL.get()) {
			// The height offset is a random whole number between the int parts of half of m_20192_
			// and all of it; with a value of 1.62 that gives 0 or 1.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ZenbeRexModParticleTypes.PARRYPARTICLE.get(), x, y + Mth.m_216271_(RandomSource.m_216327_(), (int) (entity.m_20192_() / 2), (int) entity.m_20192_()), z, 1, 1, 0.1, 1, 0.1);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123797_, x, y, z, (int) ((double) JustparryserverConfiguration.AMOUNTOFPARTICLESUCCESFULLPARRY.get()), 1, 1, 1, 0.1);
		}
		if ((JustparryitemproprietiesConfiguration.ENABLEABILITYITEMPROPRIETIES.get() == true)) {
			ItemStack mainhand = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_);
			// The lookup uses the main-hand item's registry id; an item with no line of its own
			// falls back to the entry for just_parry:justparryiteminhand.
			Itempropreties.ItemPropertiesData data = Itempropreties.getItemPropertiesData(ForgeRegistries.ITEMS.getKey(mainhand.m_41720_()).toString());
			if (data == null) {
				data = Itempropreties.getItemPropertiesData((new ResourceLocation("just_parry", "justparryiteminhand")).toString());
			}
			knockback = data.itemknockback;
			// Damage is the flat value plus damageformula times the item's attack damage, for
			// example 4 + 0.5 × 6 = 7, and it is dealt only when the total is above zero.
			parrydamage = data.itemparrydamage + data.damageformula * GetItemAttackDamage.getItemAttackDamage(mainhand);
			doparrydamage = parrydamage > 0;
		} else {
			// Without item properties, the three values come straight from the server config, and
			// the damage switch is separate from the amount.
			knockback = JustparryserverConfiguration.PARRYKNOCKBACK.get();
			parrydamage = JustparryserverConfiguration.PARRYDAMAGE.get();
			doparrydamage = JustparryserverConfiguration.ENABLEPARRYDAMAGE.get();
		}
		if (attacker instanceof LivingEntity _attacker) {
			// The direction is the defender's position minus the attacker's, which pushes the
			// attacker away. In the tests, a zombie two blocks along +z ends up with z motion
			// above 0.5.
			_attacker.m_147240_(knockback, entity.m_20185_() - _attacker.m_20185_(), entity.m_20189_() - _attacker.m_20189_());
			// The damage source is built from the player, so a defender that is not a Player never
			// deals parry damage.
			if (doparrydamage && entity instanceof Player _player)
				_attacker.m_6469_(_player.m_269291_().m_269075_(_player), (float) parrydamage);
		}
		if (entity instanceof LivingEntity _entity) {
			// HEALTHTYPE true bases the heal on current health, false on max health. With max
			// health 20 and 25 percent, 10 health becomes 15; with current health 8 and 50
			// percent, 8 becomes 12.
			double healthbase = JustparryserverConfiguration.HEALTHTYPE.get() ? _entity.m_21223_() : _entity.m_21233_();
			_entity.m_5634_((float) (healthbase * JustparryserverConfiguration.HEALTHBACK.get() / 100));
			// The parry buys back RESCUEPARRYTICKS of cooldown, floored at zero; a cooldown of 60
			// with 10 rescue ticks becomes 50.
			_entity.m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry:current_parry_cooldoown")))
					.m_22100_(Math.max(0, _entity.m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry:current_parry_cooldoown"))).m_22115_()
							- JustparryserverConfiguration.RESCUEPARRYTICKS.get()));
		}
		// The defender's commands always run. The attacker gets the player list or the non-player
		// list, and a null attacker gets neither.
		runCommands(entity, JustparryserverConfiguration.COMANDSTORUN.get());
		if (attacker instanceof Player) {
			runCommands(attacker, JustparryserverConfiguration.COMANDSTORUNTARGETPLAYER.get());
		} else if (attacker != null) {
			runCommands(attacker, JustparryserverConfiguration.COMANDSTORUNTARGET.get());
		}
	}

	/**
	 * Each non-empty string runs separately, in list order, against the entity's own command
	 * source passed through m_81324_ and m_81325_(4). Nothing runs where m_5776_ is true or
	 * m_20194_ is null.
	 */
	private static void runCommands(Entity _ent, List<? extends String> commands) {
		for (String stringiterator : commands) {
			if (!stringiterator.isEmpty() && !_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				_ent.m_20194_().m_129892_().m_230957_(_ent.m_20203_().m_81324_().m_81325_(4), stringiterator);
			}
		}
	}
}
