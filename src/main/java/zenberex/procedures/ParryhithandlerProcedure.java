package zenberex.procedures;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

import zenberex.Itempropreties;
import zenberex.ZenbeRexMod;
import zenberex.configuration.JustparryitemproprietiesConfiguration;
import zenberex.configuration.JustparryserverConfiguration;
import zenberex.init.ZenbeRexModParticleTypes;
import zenberex.network.ZenbeRexModVariables;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber
public class ParryhithandlerProcedure {
	/**
	 * Passes the event itself to the private execute so it can cancel or rescale the damage; world
	 * and x, y, z come from event.getEntity(), and amount comes from event.getAmount().
	 */
	@SubscribeEvent
	public static void onEntityAttacked(LivingHurtEvent event) {
		if (event != null && event.getEntity() != null) {
			execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getSource(), event.getEntity(), event.getAmount());
		}
	}

	/**
	 * Entry for callers without an event: the same branches run, but with event null the cancel
	 * and setAmount steps do nothing, so only the effects, capability writes and movement happen.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, DamageSource damagesource, Entity entity, double amount) {
		execute(null, world, x, y, z, damagesource, entity, amount);
	}

	/**
	 * Returns at once on a null damagesource or entity. A non-Player, or a Player whose
	 * isparryKeyPressed is false, skips every branch and reaches the Flashandabsorption check with
	 * it still false, so nothing happens.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, DamageSource damagesource, Entity entity, double amount) {
		if (damagesource == null || entity == null)
			return;
		// Registry key string of the main-hand item, used as the lookup key into Itempropreties
		// only when item properties are enabled.
		String mainhanditem = "";
		double localyaw = 0;

		// Percent of damage removed. It is always passed through Math.round before use, so 99.5
		// becomes 100 and cancels the event, while 99.4 becomes 99 and leaves 1 percent of the
		// damage.
		double absorptionpercentage = 0;
		// At most one of the four direction flags becomes true, because the key checks below form
		// an if/else chain.
		boolean Svar = false;
		boolean Avar = false;
		boolean Wvar = false;
		boolean Dvar = false;
		// Once a match in the ignore list sets this, it stays true for the rest of that loop.
		boolean ignoreddamage = false;
		// Set only by the hazard branches when their config switch allows the parry; it alone
		// triggers the shared end block, and the gravity and default branches never set it.
		boolean Flashandabsorption = false;

		if (entity instanceof Player) {
			// orElse supplies a fresh PlayerVariables when the capability is absent, so the check
			// then reads that new object's field instead of failing.
			if ((entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZenbeRexModVariables.PlayerVariables())).isparryKeyPressed) {
				// Per-item absorption when ENABLEABILITYITEMPROPRIETIES is true; otherwise the
				// single server-wide SUCCESFULLPARRYABSORPTION value.
				if ((JustparryitemproprietiesConfiguration.ENABLEABILITYITEMPROPRIETIES.get() == true)) {
					mainhanditem = ForgeRegistries.ITEMS.getKey(((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_())).toString();
					Itempropreties.ItemPropertiesData data = Itempropreties.getItemPropertiesData(mainhanditem);
					// An item with no entry falls back to the entry stored under the key
					// just_parry:justparryiteminhand.
					if (data != null) {
						absorptionpercentage = data.parrydamageabsorptionpercentage;
					} else {
						data = Itempropreties.getItemPropertiesData((((new ResourceLocation("just_parry", "justparryiteminhand")).toString())));
						absorptionpercentage = data.parrydamageabsorptionpercentage;
					}
				} else {
					absorptionpercentage = JustparryserverConfiguration.SUCCESFULLPARRYABSORPTION.get();
				}
				// Runs before any damage-type check, so when REFOUNDPARRYCOLDWON is on it happens
				// on every hit taken while the parry flag is set: the attribute
				// just_parry:current_parry_cooldoown is looked up and m_22100_(1) is called on the
				// entity's instance of it.
				if (JustparryserverConfiguration.REFOUNDPARRYCOLDWON.get()) {
					((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry:current_parry_cooldoown"))).m_22100_(1);
				}
				// Gravity parry, when the attribute enables it.
				if (((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry:enable_gravity_parry"))).m_22135_() == 1 && damagesource.m_276093_(DamageTypes.f_268671_)) {
					{
						// Clears the parry flag before anything else in this branch, so a later
						// hurt event for this player fails the isparryKeyPressed check until the
						// flag is set again.
						boolean _setval = false;
						entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.isparryKeyPressed = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// This and the particle calls below run only when world is a ServerLevel. The
					// vertical offset comes from Mth.m_216271_ with bounds (int)(m_20192_()/2) and
					// (int)m_20192_().
					if (JustparryserverConfiguration.ENABLEPARRYPARTICLEGRAVITY.get()) {
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ZenbeRexModParticleTypes.GRAVITYPARRYPARTICLE.get(), x, y + Mth.m_216271_(RandomSource.m_216327_(), (int) (entity.m_20192_() / 2), (int) entity.m_20192_()), z, 1, 1, 0.1, 1, 0.4);
					}
					if (world instanceof Level) {
						((Level) world).m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("just_parry:parrysound")), SoundSource.NEUTRAL, 0.6f, 1);
					}
					// Particle counts are fractions of AMOUNTOFPARTICLESUCCESFULLPARRY truncated
					// to int: with 20, this call gets 5 and the next one gets 10.
					if ((world instanceof ServerLevel _level)) {
						_level.m_8767_(ParticleTypes.f_123810_, x, y, z, (int)(JustparryserverConfiguration.AMOUNTOFPARTICLESUCCESFULLPARRY.get() / 4), 1, 1, 1, 0.1);
					}
					if ((world instanceof ServerLevel _level)) {
						_level.m_8767_(ParticleTypes.f_123809_, x, y, z, (int)(JustparryserverConfiguration.AMOUNTOFPARTICLESUCCESFULLPARRY.get() / 2), 1, 1, 1, 0.1);
					}
					{
						// PARRYFLASH is set true now and set back to false by the task queued just
						// below, so it stays true for the delay of 6 given to queueServerWork.
						boolean _setval = true;
						entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.PARRYFLASH = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// The task captures entity and looks the capability up again when it runs; if
					// the capability is gone by then, ifPresent does nothing and PARRYFLASH stays
					// true.
					ZenbeRexMod.queueServerWork(6, () -> {
						{
							boolean _setval = false;
							entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.PARRYFLASH = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					});
					// When this condition holds, Wvar is forced true without reading any keys; the
					// KeyMapping fields are read only in the else branch. Because && stops early,
					// ServerLifecycleHooks.getCurrentServer() is called only after world.m_7654_()
					// != null has passed, and the Minecraft player lookup happens only when
					// m_129792_() is true.
					if (!world.m_5776_() && world.m_7654_() != null && (!ServerLifecycleHooks.getCurrentServer().m_129792_() || entity.m_19879_() != Minecraft.m_91087_().f_91074_.m_19879_())) {
						Wvar = true;
					} else {
						KeyMapping WButton = Minecraft.m_91087_().f_91066_.f_92085_;
						KeyMapping SButton = Minecraft.m_91087_().f_91066_.f_92087_;
						KeyMapping AButton = Minecraft.m_91087_().f_91066_.f_92086_;
						KeyMapping DButton = Minecraft.m_91087_().f_91066_.f_92088_;
						// Order sets the priority S, then A, then D, then W. With several keys
						// held, only the first in that order counts; with none held, every flag
						// stays false and the smash branch runs.
						if (SButton.m_90857_()) {
							Svar = true;
						} else if (AButton.m_90857_()) {
							Avar = true;
						} else if (DButton.m_90857_()) {
							Dvar = true;
						} else if (WButton.m_90857_()) {
							Wvar = true;
						}
					}
					// Every direction plays parrywhileintheairland; the four branches differ only
					// in the yaw offset used for the push.
					if (Wvar) {
						if (world.m_5776_()) {
							if (world.m_5776_()) {
								if (entity instanceof AbstractClientPlayer) {
									AbstractClientPlayer _player = (AbstractClientPlayer) entity;
									// The layer is looked up under just_parry:player_animation; if
									// nothing is registered there it is null and no animation is
									// set.
									ModifierLayer<IAnimation> _modifierLayer = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(_player).get(new ResourceLocation("just_parry", "player_animation"));
									if (_modifierLayer != null)
										_modifierLayer.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("just_parry", "parrywhileintheairland"))));
								}
							}
						}
							// Sends the animation name to every connection in the server's list
							// that passes the two checks, not only to this player's connection,
							// together with entity.m_19879_() and true.
							if (!world.m_5776_() && world instanceof ServerLevel _svr && entity instanceof Player) {
								List<Connection> _connections = _svr.m_7654_().m_129919_().m_184193_();
								// Iteration runs while holding the list object's monitor, so it
								// cannot overlap other code that locks the same list while
								// changing it.
								synchronized (_connections) {
									for (Iterator<Connection> iterator = _connections.iterator(); iterator.hasNext();) {
										Connection connection = iterator.next();
										if (!connection.m_129537_() && connection.m_129536_()) {
											{
												IntializeplayeranimProcedure.ZenbeRexModAnimationMessage _message = new IntializeplayeranimProcedure.ZenbeRexModAnimationMessage(Component.m_237113_("parrywhileintheairland"), entity.m_19879_(), true);
												ZenbeRexMod.PACKET_HANDLER.sendTo(_message, connection, NetworkDirection.PLAY_TO_CLIENT);
											}
										}
									}
								}
							}
						// W uses m_146908_() as is; the S, A and D branches offset it by -180, -90
						// and +90 respectively.
						localyaw = entity.m_146908_();
						// Adds a unit step to the first and third components of m_20184_() and
						// keeps the second. With localyaw 0, cos(90°) is 0 and sin(90°) is 1, so
						// the vector grows by (0, 0, 1).
						entity.m_20256_((new Vec3((Math.cos((localyaw + 90) * (Math.PI / 180)) + entity.m_20184_().m_7096_()), entity.m_20184_().m_7098_(), (Math.sin((localyaw + 90) * (Math.PI / 180)) + entity.m_20184_().m_7094_()))));
					} else if (Svar) {
						if (world.m_5776_()) {
							if (entity instanceof AbstractClientPlayer) {
								AbstractClientPlayer _player = (AbstractClientPlayer) entity;
								ModifierLayer<IAnimation> _modifierLayer = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(_player).get(new ResourceLocation("just_parry", "player_animation"));
								if (_modifierLayer != null)
									_modifierLayer.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("just_parry", "parrywhileintheairland"))));
							}
						}
						if (!world.m_5776_() && world instanceof ServerLevel _svr && entity instanceof Player) {
							List<Connection> _connections = _svr.m_7654_().m_129919_().m_184193_();
							synchronized (_connections) {
								for (Iterator<Connection> iterator = _connections.iterator(); iterator.hasNext();) {
									Connection connection = iterator.next();
									if (!connection.m_129537_() && connection.m_129536_()) {
										{
											IntializeplayeranimProcedure.ZenbeRexModAnimationMessage _message = new IntializeplayeranimProcedure.ZenbeRexModAnimationMessage(Component.m_237113_("parrywhileintheairland"), entity.m_19879_(), true);
											ZenbeRexMod.PACKET_HANDLER.sendTo(_message, connection, NetworkDirection.PLAY_TO_CLIENT);
										}
									}
								}
							}
						}
						// With m_146908_() at 0, localyaw is -180, which gives cos(-90°) = 0 and
						// sin(-90°) = -1, so the step is (0, 0, -1), opposite to W.
						localyaw = entity.m_146908_() - 180;
						entity.m_20256_((new Vec3((Math.cos((localyaw + 90) * (Math.PI / 180)) + entity.m_20184_().m_7096_()), entity.m_20184_().m_7098_(), (Math.sin((localyaw + 90) * (Math.PI / 180)) + entity.m_20184_().m_7094_()))));
					} else if (Avar) {
						if (world.m_5776_()) {
							if (entity instanceof AbstractClientPlayer) {
								AbstractClientPlayer _player = (AbstractClientPlayer) entity;
								ModifierLayer<IAnimation> _modifierLayer = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(_player).get(new ResourceLocation("just_parry", "player_animation"));
								if (_modifierLayer != null)
									_modifierLayer.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("just_parry", "parrywhileintheairland"))));
							}
						}
						if (!world.m_5776_() && world instanceof ServerLevel _svr && entity instanceof Player) {
							List<Connection> _connections = _svr.m_7654_().m_129919_().m_184193_();
							synchronized (_connections) {
								for (Iterator<Connection> iterator = _connections.iterator(); iterator.hasNext();) {
									Connection connection = iterator.next();
									if (!connection.m_129537_() && connection.m_129536_()) {
										{
											IntializeplayeranimProcedure.ZenbeRexModAnimationMessage _message = new IntializeplayeranimProcedure.ZenbeRexModAnimationMessage(Component.m_237113_("parrywhileintheairland"), entity.m_19879_(), true);
											ZenbeRexMod.PACKET_HANDLER.sendTo(_message, connection, NetworkDirection.PLAY_TO_CLIENT);
										}
									}
								}
							}
						}
						// With m_146908_() at 0, localyaw is -90, which gives cos(0) = 1 and
						// sin(0) = 0, so the step is (1, 0, 0).
						localyaw = entity.m_146908_() - 90;
						entity.m_20256_((new Vec3((Math.cos((localyaw + 90) * (Math.PI / 180)) + entity.m_20184_().m_7096_()), entity.m_20184_().m_7098_(), (Math.sin((localyaw + 90) * (Math.PI / 180)) + entity.m_20184_().m_7094_()))));
					} else if (Dvar) {
						if (world.m_5776_()) {
							if (entity instanceof AbstractClientPlayer) {
								AbstractClientPlayer _player = (AbstractClientPlayer) entity;
								ModifierLayer<IAnimation> _modifierLayer = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(_player).get(new ResourceLocation("just_parry", "player_animation"));
								if (_modifierLayer != null)
									_modifierLayer.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("just_parry", "parrywhileintheairland"))));
							}
						}
						if (!world.m_5776_() && world instanceof ServerLevel _svr && entity instanceof Player) {
							List<Connection> _connections = _svr.m_7654_().m_129919_().m_184193_();
							synchronized (_connections) {
								for (Iterator<Connection> iterator = _connections.iterator(); iterator.hasNext();) {
									Connection connection = iterator.next();
									if (!connection.m_129537_() && connection.m_129536_()) {
										{
											IntializeplayeranimProcedure.ZenbeRexModAnimationMessage _message = new IntializeplayeranimProcedure.ZenbeRexModAnimationMessage(Component.m_237113_("parrywhileintheairland"), entity.m_19879_(), true);
											ZenbeRexMod.PACKET_HANDLER.sendTo(_message, connection, NetworkDirection.PLAY_TO_CLIENT);
										}
									}
								}
							}
						}
						// With m_146908_() at 0, localyaw is 90, which gives cos(180°) = -1, so
						// the step is (-1, 0, 0), opposite to A.
						localyaw = entity.m_146908_() + 90;
						entity.m_20256_((new Vec3((Math.cos((localyaw + 90) * (Math.PI / 180)) + entity.m_20184_().m_7096_()), entity.m_20184_().m_7098_(), (Math.sin((localyaw + 90) * (Math.PI / 180)) + entity.m_20184_().m_7094_()))));
					} else {
						// Reached when no direction flag is set: plays smashanimationland and
						// applies no push.
						if (world.m_5776_()) {
							if (entity instanceof AbstractClientPlayer) {
								AbstractClientPlayer _player = (AbstractClientPlayer) entity;
								ModifierLayer<IAnimation> _modifierLayer = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(_player).get(new ResourceLocation("just_parry", "player_animation"));
								if (_modifierLayer != null)
									_modifierLayer.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("just_parry", "smashanimationland"))));
							}
						}
						if (!world.m_5776_() && world instanceof ServerLevel _svr && entity instanceof Player) {
							List<Connection> _connections = _svr.m_7654_().m_129919_().m_184193_();
							synchronized (_connections) {
								for (Iterator<Connection> iterator = _connections.iterator(); iterator.hasNext();) {
									Connection connection = iterator.next();
									if (!connection.m_129537_() && connection.m_129536_()) {
										{
											IntializeplayeranimProcedure.ZenbeRexModAnimationMessage _message = new IntializeplayeranimProcedure.ZenbeRexModAnimationMessage(Component.m_237113_("smashanimationland"), entity.m_19879_(), true);
											ZenbeRexMod.PACKET_HANDLER.sendTo(_message, connection, NetworkDirection.PLAY_TO_CLIENT);
										}
									}
								}
							}
						}
					}
					// The gravity parry applies absorption itself, since it never sets
					// Flashandabsorption. A rounded value of 100 or more cancels the event; lower
					// values scale the amount instead.
					if ((Math.round(absorptionpercentage) >= 100)) {
						if (event != null && event.isCancelable()) {
							event.setCanceled(true);
						} else if (event != null && event.hasResult()) {
							event.setResult(Event.Result.DENY);
						}
					} else {
						// Example: amount 10 with absorptionpercentage 37.6 rounds to 38, giving
						// 10 - 10 * 38 * 0.01 = 6.2.
						if (event instanceof LivingHurtEvent _hurtEvent)
							_hurtEvent.setAmount((float) (amount - (amount * (Math.round(absorptionpercentage)) * 0.01)));
					}
				} else if ((damagesource.m_276093_(DamageTypes.f_268448_) || damagesource.m_276093_(DamageTypes.f_268565_))) {
					{
						// passdownvarhithandler is set true before the config check, so it changes
						// even when ALLOWEXPLOSIONPARRY is off and no parry effect follows. The
						// lightning, cactus, starvation, fire and suffocation branches follow the
						// same order.
						boolean _setval = true;
						entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.passdownvarhithandler = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (JustparryserverConfiguration.ALLOWEXPLOSIONPARRY.get()) {
						if (JustparryserverConfiguration.ENABLEPARRYPARTICLEEXPLOSION.get()) {
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ZenbeRexModParticleTypes.EXPLOSIONPARRYPARTICLE.get(), x, y + Mth.m_216271_(RandomSource.m_216327_(), (int) (entity.m_20192_() / 2), (int) entity.m_20192_()), z, 1, 1, 0.1, 1, 0.1);
						}
						// Leaves the flag clearing, sound, absorption, flash and animation to the
						// shared block at the end.
						Flashandabsorption = true;
					}
				} else if (damagesource.m_276093_(DamageTypes.f_268450_)) {
					{
						boolean _setval = true;
						entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.passdownvarhithandler = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Unlike the explosion branch, there is no separate particle switch:
					// ALLOWLIGHTINGPARRY alone controls both the particle and Flashandabsorption.
					if (JustparryserverConfiguration.ALLOWLIGHTINGPARRY.get()) {
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ZenbeRexModParticleTypes.LIGHTINGPARRYPARTICLE.get(), x, y + Mth.m_216271_(RandomSource.m_216327_(), (int) (entity.m_20192_() / 2), (int) entity.m_20192_()), z, 1, 1, 0.1, 1, 0.1);
						Flashandabsorption = true;
					}
				} else if (damagesource.m_276093_(DamageTypes.f_268585_)) {
					{
						boolean _setval = true;
						entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.passdownvarhithandler = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// As with lightning, ALLOWCACTUSPARRY alone gates both the particle and
					// Flashandabsorption.
					if (JustparryserverConfiguration.ALLOWCACTUSPARRY.get()) {
						if ((world instanceof ServerLevel _level))
							_level.m_8767_(ZenbeRexModParticleTypes.CACTUSPARRY.get(), x, y + Mth.m_216271_(RandomSource.m_216327_(), (int) (entity.m_20192_() / 2), (int) entity.m_20192_()), z, 1, 1, 0.1, 1, 0.1);
						Flashandabsorption = true;
					}
				} else if (damagesource.m_276093_(DamageTypes.f_268441_)) {
					{
						boolean _setval = true;
						entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.passdownvarhithandler = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if ((JustparryserverConfiguration.ALLOWSTARVATIONPARRY.get()) == true) {
						if (entity instanceof Player _plr0) {
							// Reads m_38722_() from m_36324_(), adds 3 and writes the result with
							// m_38717_; the next line does the same with m_38702_(), adding 4 and
							// writing through m_38705_. The inner instanceof tests always match,
							// since the outer check already found a Player.
							_plr0.m_36324_().m_38717_(((entity instanceof Player _plr) ? _plr.m_36324_().m_38722_() : 0) + 3);
						}
						if (entity instanceof Player _player)
							_player.m_36324_().m_38705_(((entity instanceof Player _pl) ? _pl.m_36324_().m_38702_() : 0) + 4);
						// Plays the burp sound event through m_5594_ when m_5776_() is false, and
						// through m_7785_ otherwise.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.burp")), SoundSource.PLAYERS, 1.1f, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.burp")), SoundSource.PLAYERS, 1.1f, 1, false);
							}
						}
						Flashandabsorption = true;
					}
				} else if (!damagesource.m_276093_(DamageTypes.f_268722_) || entity.m_20146_() >= 300) {
					// m_6060_() on the entity can select this branch even when neither damage type
					// matches.
					if (damagesource.m_276093_(DamageTypes.f_268631_) || damagesource.m_276093_(DamageTypes.f_268468_) || entity.m_6060_()) {
						{
							boolean _setval = true;
							entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.passdownvarhithandler = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						if (JustparryserverConfiguration.ALLOWFIREPARRY.get()) {
							// m_20095_() is called only when ALLOWFIREPARRY is on, and before the
							// particles and block changes.
							entity.m_20095_();
							{
								if (JustparryserverConfiguration.ENABLEPARRYPARTICLEFIRE.get()) {
									if (world instanceof ServerLevel _level)
										_level.m_8767_(ZenbeRexModParticleTypes.FIREPARRYPARTICLE.get(), x, y + Mth.m_216271_(RandomSource.m_216327_(), (int) (entity.m_20192_() / 2), (int) entity.m_20192_()), z, 1, 0.2, 0.1, 0.2, 0.1);
								}
								if (world instanceof ServerLevel _level)
									_level.m_8767_(ParticleTypes.f_123762_, x, y, z, 25, 0.1, entity.m_20206_() / 2, 0.1, 0.1);
							}
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_123744_, x, y, z, 10, 0.1, entity.m_20206_() / 2, 0.1, 0.1);
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_175834_, x, y, z, 10, 0.1, entity.m_20206_() / 2, 0.1, 0.1);
							// Put out fire blocks in the upper half of an ellipsoid around the entity.
							{
								// Scans i from 0 to 2 above y and j, k from -2 to 2, keeping cells
								// where j²/4 + i²/9 + k²/4 ≤ 1. For example, (j=2, i=0, k=0) gives
								// exactly 1 and is kept, (2, 0, 1) gives 1.25 and is skipped, and
								// (1, 2, 1) gives about 0.94 and is kept.
								int _bound = 2;
								int _verticalBound = 3;
								for (int i = 0; i < _verticalBound; i++) {
									if (!(i == _verticalBound)) {
										for (int j = -_bound; j <= _bound; j++) {
											for (int k = -_bound; k <= _bound; k++) {
												if (((Math.pow(j, 2) / Math.pow(_bound, 2)) + (Math.pow(i, 2) / Math.pow(_verticalBound, 2)) + (Math.pow(k, 2) / Math.pow(_bound, 2)) <= 1)) {
													// Only the two listed blocks are replaced; any other
													// block inside the shape is left alone. m_7731_
													// writes the default state of Blocks.f_50016_ with
													// flag 3.
													if (((world.m_8055_(BlockPos.m_274561_(x + j, y + i, z + k)).m_60734_() == Blocks.f_50083_) || (world.m_8055_(BlockPos.m_274561_(x + j, y + i, z + k)).m_60734_() == Blocks.f_50084_))) {
														world.m_7731_(BlockPos.m_274561_(x + j, y + i, z + k), Blocks.f_50016_.m_49966_(), 3);
													}
												}
											}
										}
									}
								}
							}
							Flashandabsorption = true;
						}
					} else {
						// Compares damagesource.m_19385_() with each configured string, ignoring
						// case. An empty list leaves ignoreddamage false and does not touch the
						// capability.
						for (String stringiterator : JustparryserverConfiguration.JUSTPARRYDAMAGEIGNORE.get()) {
							if (damagesource.m_19385_().equalsIgnoreCase(stringiterator)) {
								ignoreddamage = true;
							}
							// Because ignoreddamage never resets inside the loop, every entry
							// after the first match writes and syncs the flag again; the value
							// written is always true.
							if (ignoreddamage) {
								{
									boolean _setval = ignoreddamage;
									entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
										capability.passdownvarhithandler = _setval;
										capability.syncPlayerVariables(entity);
									});
								}
							}
						}
						// Reads the flag back from the capability rather than using ignoreddamage.
						// Since this method only ever sets it true, a true value left by an
						// earlier call also skips the parry here.
						if (!(entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZenbeRexModVariables.PlayerVariables())).passdownvarhithandler) {
							// Called before absorption is applied; it receives world, position,
							// source and entity, but not the event or amount.
							ParryhitstuffProcedure.execute(world, x, y, z, damagesource, entity);
							// Same rounding rule as the gravity branch; with a null event, neither
							// the cancel nor setAmount takes effect.
							if ((Math.round(absorptionpercentage) >= 100)) {
								if (event != null && event.isCancelable()) {
									event.setCanceled(true);
								} else if (event != null && event.hasResult()) {
									event.setResult(Event.Result.DENY);
								}
							} else {
								if (event instanceof LivingHurtEvent _hurtEvent)
									_hurtEvent.setAmount((float) (amount - (amount * (Math.round(absorptionpercentage)) * 0.01)));
							}
							// Plays animationcancel locally when m_5776_() is true; otherwise it
							// is broadcast to the qualifying connections just below.
							if (world.m_5776_()) {
								if (entity instanceof AbstractClientPlayer) {
									AbstractClientPlayer _player = (AbstractClientPlayer) entity;
									ModifierLayer<IAnimation> _modifierLayer = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(_player).get(new ResourceLocation("just_parry", "player_animation"));
									if (_modifierLayer != null)
										_modifierLayer.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("just_parry", "animationcancel"))));
								}
							}
							if (!world.m_5776_() && world instanceof ServerLevel _svr && entity instanceof Player) {
								List<Connection> _connections = _svr.m_7654_().m_129919_().m_184193_();
								synchronized (_connections) {
									for (Iterator<Connection> iterator = _connections.iterator(); iterator.hasNext();) {
										Connection connection = iterator.next();
										if (!connection.m_129537_() && connection.m_129536_()) {
											{
												IntializeplayeranimProcedure.ZenbeRexModAnimationMessage _message = new IntializeplayeranimProcedure.ZenbeRexModAnimationMessage(Component.m_237113_("animationcancel"), entity.m_19879_(), true);
												ZenbeRexMod.PACKET_HANDLER.sendTo(_message, connection, NetworkDirection.PLAY_TO_CLIENT);
											}
										}
									}
								}
							}
						}
					}
				} else {
					{
						// Reached only for f_268722_ with entity.m_20146_() below 300. The flag is
						// set before ALLOWPARRYNGSOFFUCATION is checked.
						boolean _setval = true;
						entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.passdownvarhithandler = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					if (JustparryserverConfiguration.ALLOWPARRYNGSOFFUCATION.get()) {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.bubble_column.whirlpool_inside")), SoundSource.PLAYERS, 1.1f, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.bubble_column.whirlpool_inside")), SoundSource.PLAYERS, 1.1f, 1, false);
							}
						}
						// Adds 70 to the value from m_20146_() and writes it back with m_20301_,
						// so 120 becomes 190; no upper limit is applied here.
						entity.m_20301_((entity.m_20146_() + 70));
						Flashandabsorption = true;
					}
				}
			}
		}
		// Shared end block for the explosion, lightning, cactus, starvation, fire and suffocation
		// branches. The order is: clear the flag, play the sound, change the damage, turn the
		// flash on, queue the flash off, then play the animation.
		if (Flashandabsorption) {
			{
				// Clears isparryKeyPressed so the next hurt event fails the check at the top until
				// the flag is set again.
				boolean _setval = false;
				entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.isparryKeyPressed = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if (world instanceof Level) {
				((Level) world).m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("just_parry:parrysound")), SoundSource.NEUTRAL, 0.6f, 1);
			}
			// Same rounding rule as the earlier branches; a null event from the public execute
			// skips both cancel and setAmount.
			if ((Math.round(absorptionpercentage) >= 100)) {
				if (event != null && event.isCancelable()) {
					event.setCanceled(true);
				} else if (event != null && event.hasResult()) {
					event.setResult(Event.Result.DENY);
				}
			} else {
				if (event instanceof LivingHurtEvent _hurtEvent)
					_hurtEvent.setAmount((float) (amount - (amount * (Math.round(absorptionpercentage)) * 0.01)));
			}
			{
				// PARRYFLASH goes true here and back to false through the queued task, matching
				// the timing used by the gravity parry.
				boolean _setval = true;
				entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.PARRYFLASH = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// The reset runs through queueServerWork with a delay of 6; ifPresent does nothing if
			// the capability is gone, leaving the flag as set.
			ZenbeRexMod.queueServerWork(6, () -> {
				{
					boolean _setval = false;
					entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.PARRYFLASH = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			});
			// Sets animationcancel locally only when m_5776_() is true, the entity is an
			// AbstractClientPlayer and a modifier layer is registered; a null layer skips it.
			if (world.m_5776_()) {
				if (entity instanceof AbstractClientPlayer) {
					AbstractClientPlayer _player = (AbstractClientPlayer) entity;
					ModifierLayer<IAnimation> _modifierLayer = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(_player).get(new ResourceLocation("just_parry", "player_animation"));
					if (_modifierLayer != null)
						_modifierLayer.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("just_parry", "animationcancel"))));
				}
			}
			// Otherwise a ServerLevel sends animationcancel, with entity.m_19879_(), to every
			// connection that passes the two checks.
			if (!world.m_5776_() && world instanceof ServerLevel _svr && entity instanceof Player) {
				List<Connection> _connections = _svr.m_7654_().m_129919_().m_184193_();
				synchronized (_connections) {
					for (Iterator<Connection> iterator = _connections.iterator(); iterator.hasNext();) {
						Connection connection = iterator.next();
						if (!connection.m_129537_() && connection.m_129536_()) {
							{
								IntializeplayeranimProcedure.ZenbeRexModAnimationMessage _message = new IntializeplayeranimProcedure.ZenbeRexModAnimationMessage(Component.m_237113_("animationcancel"), entity.m_19879_(), true);
								ZenbeRexMod.PACKET_HANDLER.sendTo(_message, connection, NetworkDirection.PLAY_TO_CLIENT);
							}
						}
					}
				}
			}
		}
	}
}
