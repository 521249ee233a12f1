/*
 * Handles a parry key press for a living entity, returning at once when world.m_5776_() is true.
 * First it checks the parry cooldown and enable attributes. Next it resolves the parry settings,
 * either from per-item properties or from attributes and server config. If a parry is allowed, it
 * starts a parry window: it raises the cooldown, writes a synced copy of the cooldown with a floor
 * of 8, sets isparryKeyPressed, broadcasts an animation name chosen by the held items, and plays a
 * sound. A per-step loop and a delayed task share isparryKeyPressed and a cooldown value stashed
 * in persistent data, and projectile handling is then passed to ProjectileparryProcedure when it
 * is enabled.
 */
package zenberex.procedures;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.List;

import zenberex.Itempropreties;
import zenberex.ZenbeRexMod;
import zenberex.configuration.JustparryitemproprietiesConfiguration;
import zenberex.configuration.JustparryserverConfiguration;
import zenberex.network.ZenbeRexModVariables;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds only the static execute routine and keeps no state of its own; all parry state lives on
 * the entity's attributes, persistent data and player-variables capability.
 */
public class ParrykeyOnKeyPressedProcedure {
	/**
	 * Runs once per key press. x, y and z only place the sound and are passed on to
	 * ProjectileparryProcedure. entity must be a LivingEntity, because the entry check and later
	 * steps cast it without testing.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// In attribute mode these keep their defaults. The can* flags are not read there, and
		// cooldoown and windoaw come from the attribute and the server config instead.
		boolean canprojectileboost = false;
		boolean canparry = false;
		boolean canprojectileparry = false;
		double randomnumbaanim = 0;
		double cooldoown = 0;
		double windoaw = 0;
		String helditem = "";
		if (world.m_5776_()) {
			return;
		}
		// Entry check: the press continues only when current_parry_cooldoown is at most 1 and
		// enableparry is exactly 1. A remaining cooldown of 1.5, or an enableparry of 0 or 2, ends
		// the call here with no effect.
		if (!(((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry:current_parry_cooldoown"))).m_22135_() <= 1
				&& ((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry:enableparry"))).m_22135_() == 1)) {
			return;
		}
		// Item-property mode: settings come from the Itempropreties entry keyed by the held item's
		// registry id, which has the namespace:path form. PRIORITIZEMAINHAND decides which hand is
		// tried first.
		if (JustparryitemproprietiesConfiguration.ENABLEABILITYITEMPROPRIETIES.get()) {
			if (JustparryitemproprietiesConfiguration.PRIORITIZEMAINHAND.get()) {
				// PRIORITIZEMAINHAND true reads the m_21205_ stack first and false reads the
				// m_21206_ stack first; the fallback below reads the other one.
				helditem = ForgeRegistries.ITEMS.getKey(((entity instanceof LivingEntity _livEnt6 ? _livEnt6.m_21205_() : ItemStack.f_41583_)).m_41720_()).toString();
			} else {
				helditem = ForgeRegistries.ITEMS.getKey(((entity instanceof LivingEntity _livEnt9 ? _livEnt9.m_21206_() : ItemStack.f_41583_)).m_41720_()).toString();
			}
			{
				// A non-null entry supplies all five values together. helditem keeps this key,
				// because the same key is looked up again later when the cooldown is copied into
				// the capability.
				Itempropreties.ItemPropertiesData props = Itempropreties.getItemPropertiesData(helditem);
				if (props != null) {
					canparry = props.canparry;
					canprojectileboost = props.canprojectileboost;
					canprojectileparry = props.canprojectileparry;
					cooldoown = props.parrycooldown;
					windoaw = props.parrywindow;
				} else {
					// no entry for the preferred hand: try the other hand, then the default entry
					if (JustparryitemproprietiesConfiguration.PRIORITIZEMAINHAND.get()) {
						helditem = ForgeRegistries.ITEMS.getKey(((entity instanceof LivingEntity _livEnt17 ? _livEnt17.m_21206_() : ItemStack.f_41583_)).m_41720_()).toString();
					} else {
						helditem = ForgeRegistries.ITEMS.getKey(((entity instanceof LivingEntity _livEnt20 ? _livEnt20.m_21205_() : ItemStack.f_41583_)).m_41720_()).toString();
					}
					{
						Itempropreties.ItemPropertiesData props2 = Itempropreties.getItemPropertiesData(helditem);
						if (props2 != null) {
							canparry = props2.canparry;
							canprojectileboost = props2.canprojectileboost;
							canprojectileparry = props2.canprojectileparry;
							cooldoown = props2.parrycooldown;
							windoaw = props2.parrywindow;
						} else {
							{
								// Neither hand has an entry, so the just_parry:justparryiteminhand
								// entry acts as the default. helditem still holds the second
								// hand's key, which has no entry, so the later lookup reaches this
								// default too.
								Itempropreties.ItemPropertiesData props3 = Itempropreties.getItemPropertiesData("just_parry:justparryiteminhand");
								canparry = props3.canparry;
								canprojectileboost = props3.canprojectileboost;
								canprojectileparry = props3.canprojectileparry;
								cooldoown = props3.parrycooldown;
								windoaw = props3.parrywindow;
							}
						}
					}
				}
			}
		} else {
			// Attribute mode: the cooldown is the maxparrycooldoown attribute read through
			// m_22135_, and the window is the PARRYWINDOW server config value.
			cooldoown = ((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry:maxparrycooldoown"))).m_22135_();
			windoaw = JustparryserverConfiguration.PARRYWINDOW.get();
		}
		// Because && binds tighter than ||, this reads as (enableparry is 1 and item properties
		// are off) or (item properties are on and canparry is true). The entry check already
		// required enableparry to be 1, so attribute mode always passes here. Item mode passes
		// only when the resolved entry allows parrying; otherwise the method ends without any
		// change.
		if (((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry:enableparry"))).m_22135_() == 1
				&& !JustparryitemproprietiesConfiguration.ENABLEABILITYITEMPROPRIETIES.get()
				|| (JustparryitemproprietiesConfiguration.ENABLEABILITYITEMPROPRIETIES.get() && canparry)) {
			entity.getPersistentData().m_128379_("doparryjustparry", true);
		}
		// The doparryjustparry tag is cleared as soon as it is found true, so one press starts at
		// most one parry window.
		if (entity.getPersistentData().m_128471_("doparryjustparry")) {
			entity.getPersistentData().m_128379_("doparryjustparry", false);
			((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry:current_parry_cooldoown"))).m_22100_(cooldoown);
			if (JustparryitemproprietiesConfiguration.ENABLEABILITYITEMPROPRIETIES.get()) {
				{
					// The capability's cooldown is resolved again from helditem, with the default
					// entry used when the lookup is null. In every item-mode case this gives the
					// same parrycooldown that went into cooldoown.
					Itempropreties.ItemPropertiesData props = Itempropreties.getItemPropertiesData(helditem);
					if (props != null) {
						double _setval = props.parrycooldown;
						entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.variableparrycooldoown = _setval;
							capability.syncPlayerVariables(entity);
						});
					} else {
						{
							Itempropreties.ItemPropertiesData props3 = Itempropreties.getItemPropertiesData("just_parry:justparryiteminhand");
							double _setval = props3.parrycooldown;
							entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.variableparrycooldoown = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					}
				}
			} else {
				{
					// In attribute mode the capability gets the maxparrycooldoown attribute, read
					// here through m_22115_.
					double _setval = ((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry:maxparrycooldoown"))).m_22115_();
					entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.variableparrycooldoown = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
			// The synced cooldown has a floor of 8, so a value of 5 becomes 8 while 12 is kept. If
			// the capability is absent, orElse supplies a fresh PlayerVariables for the
			// comparison, and the ifPresent write then does nothing.
			if ((entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZenbeRexModVariables.PlayerVariables())).variableparrycooldoown < 8) {
				{
					double _setval = 8;
					entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.variableparrycooldoown = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
			// Both shovel projectile-parry flags are reset to false at the start of every window.
			entity.getPersistentData().m_128379_("movementarrowsprojectileparryanimShovel1", false);
			entity.getPersistentData().m_128379_("movementarrowsprojectileparryanimShovel2", false);
			// The cooldown is stashed in persistent data under this key. The delayed task and
			// every step of the loop read it back from here, since they run after this method's
			// locals are gone.
			entity.getPersistentData().m_128347_("justparrynbtags20cooldoownstuffkeypressed", cooldoown);
			{
				boolean _setval = true;
				// isparryKeyPressed is the shared switch for the window. The loop continues only
				// while it is true, and the delayed task acts only if it is still true and then
				// clears it. passdownvarhithandler is reset in the same write, and both values go
				// out in one sync.
				entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.isparryKeyPressed = _setval;
					capability.passdownvarhithandler = false;
					capability.syncPlayerVariables(entity);
				});
			}
			// Animation choice by held items: patsis is used when neither hand holds a ShieldItem,
			// ShovelItem, AxeItem or SwordItem. All eight hand and type pairs are tested.
			if (!(((entity instanceof LivingEntity _livEnt57 ? _livEnt57.m_21206_() : ItemStack.f_41583_)
					.m_41720_() instanceof ShieldItem))
					&& (!((entity instanceof LivingEntity _livEnt60 ? _livEnt60.m_21205_() : ItemStack.f_41583_)
							.m_41720_() instanceof ShieldItem))
					&& (!((entity instanceof LivingEntity _livEnt63 ? _livEnt63.m_21205_() : ItemStack.f_41583_)
							.m_41720_() instanceof ShovelItem))
					&& (!((entity instanceof LivingEntity _livEnt66 ? _livEnt66.m_21206_() : ItemStack.f_41583_)
							.m_41720_() instanceof ShovelItem))
					&& (!((entity instanceof LivingEntity _livEnt69 ? _livEnt69.m_21205_() : ItemStack.f_41583_)
							.m_41720_() instanceof AxeItem))
					&& (!((entity instanceof LivingEntity _livEnt72 ? _livEnt72.m_21205_() : ItemStack.f_41583_)
							.m_41720_() instanceof SwordItem))
					&& (!((entity instanceof LivingEntity _livEnt75 ? _livEnt75.m_21206_() : ItemStack.f_41583_)
							.m_41720_() instanceof SwordItem))
					&& (!((entity instanceof LivingEntity _livEnt78 ? _livEnt78.m_21206_() : ItemStack.f_41583_)
							.m_41720_() instanceof AxeItem))) {
				if (world.m_5776_() && entity instanceof AbstractClientPlayer player) {
					ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
							.get(new ResourceLocation("just_parry", "player_animation"));
					if (animation != null && !animation.isActive()) {
						animation.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("just_parry", "patsis"))));
					}
				}
				if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel _level) {
					// The message goes to every connection in the server's connection list that
					// passes the m_129537_ and m_129536_ checks, not only to this player.
					List<Connection> connections = _level.m_7654_().m_129919_().m_184193_();
					// Holding the list's monitor for the whole loop shuts out any other code that
					// synchronizes on the same list while iterating.
					synchronized (connections) {
						for (Connection connection : connections) {
							if (!connection.m_129537_() && connection.m_129536_()) {
								// Each start message carries the animation name as a literal
								// Component, the entity id from m_19879_, and false. The
								// animationcancel message sent later carries true in that last
								// place.
								ZenbeRexMod.PACKET_HANDLER.sendTo(new IntializeplayeranimProcedure.ZenbeRexModAnimationMessage((Component.m_237113_("patsis")), entity.m_19879_(), false), connection,
										NetworkDirection.PLAY_TO_CLIENT);
							}
						}
					}
				}
			} else {
				// Shield cases come before any tool case. A ShieldItem in the m_21206_ stack
				// selects patsishasshield, and it wins even when the other hand also holds a
				// shield.
				if (((entity instanceof LivingEntity _livEnt94 ? _livEnt94.m_21206_() : ItemStack.f_41583_)
						.m_41720_() instanceof ShieldItem)) {
					if (world.m_5776_() && entity instanceof AbstractClientPlayer player) {
						ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
								.get(new ResourceLocation("just_parry", "player_animation"));
						if (animation != null && !animation.isActive()) {
							animation
									.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("just_parry", "patsishasshield"))));
						}
					}
					if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel _level) {
						List<Connection> connections = _level.m_7654_().m_129919_().m_184193_();
						synchronized (connections) {
							for (Connection connection : connections) {
								if (!connection.m_129537_() && connection.m_129536_()) {
									ZenbeRexMod.PACKET_HANDLER.sendTo(new IntializeplayeranimProcedure.ZenbeRexModAnimationMessage((Component.m_237113_("patsishasshield")), entity.m_19879_(), false),
											connection, NetworkDirection.PLAY_TO_CLIENT);
								}
							}
						}
					}
				} else if ((((entity instanceof LivingEntity _livEnt116 ? _livEnt116.m_21205_() : ItemStack.f_41583_)
						.m_41720_() instanceof ShieldItem))) {
					// Reached only when the m_21206_ stack is not a shield, so a shield in the
					// m_21205_ stack alone selects patsishasshield2.
					if (world.m_5776_() && entity instanceof AbstractClientPlayer player) {
						ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
								.get(new ResourceLocation("just_parry", "player_animation"));
						if (animation != null && !animation.isActive()) {
							animation
									.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("just_parry", "patsishasshield2"))));
						}
					}
					if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel _level) {
						List<Connection> connections = _level.m_7654_().m_129919_().m_184193_();
						synchronized (connections) {
							for (Connection connection : connections) {
								if (!connection.m_129537_() && connection.m_129536_()) {
									ZenbeRexMod.PACKET_HANDLER.sendTo(new IntializeplayeranimProcedure.ZenbeRexModAnimationMessage((Component.m_237113_("patsishasshield2")), entity.m_19879_(), false),
											connection, NetworkDirection.PLAY_TO_CLIENT);
								}
							}
						}
					}
				} else if (!(((entity instanceof LivingEntity _livEnt138 ? _livEnt138.m_21205_() : ItemStack.f_41583_)
						.m_41720_() instanceof AxeItem))
						&& !(((entity instanceof LivingEntity _livEnt140 ? _livEnt140.m_21205_() : ItemStack.f_41583_)
								.m_41720_() instanceof SwordItem))
						|| !(((entity instanceof LivingEntity _livEnt143 ? _livEnt143.m_21206_() : ItemStack.f_41583_)
								.m_41720_() instanceof SwordItem))
								&& !(((entity instanceof LivingEntity _livEnt146 ? _livEnt146.m_21206_() : ItemStack.f_41583_)
										.m_41720_() instanceof AxeItem))) {
					// The else-if guarding this branch is true unless both hands hold an AxeItem
					// or SwordItem. For example, sword plus shovel enters here, while axe plus
					// sword falls through to patsisdoubletool. randomnumbaanim is only ever tested
					// as equal to 1 or not, and that choice picks between two tool animations
					// below.
					randomnumbaanim = Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
					// Here the m_21205_ stack is neither an axe nor a sword. A tool animation is
					// chosen only when the m_21206_ stack is an axe or sword. If neither hand has
					// one, a shovel must be held, and no tool animation is sent.
					if (!(((entity instanceof LivingEntity _livEnt153 ? _livEnt153.m_21205_() : ItemStack.f_41583_)
							.m_41720_() instanceof AxeItem)) && !(((entity instanceof LivingEntity _livEnt155 ? _livEnt155.m_21205_() : ItemStack.f_41583_)
									.m_41720_() instanceof SwordItem))) {
						if ((((entity instanceof LivingEntity _livEnt193 ? _livEnt193.m_21206_() : ItemStack.f_41583_)
								.m_41720_() instanceof AxeItem))
								|| (((entity instanceof LivingEntity _livEnt195 ? _livEnt195.m_21206_() : ItemStack.f_41583_)
										.m_41720_() instanceof SwordItem))) {
							// For an axe or sword in the m_21206_ stack, randomnumbaanim 1 selects
							// patsistool2 and any other value selects patsistool4.
							if (randomnumbaanim == 1) {
								if (world.m_5776_() && entity instanceof AbstractClientPlayer player) {
									ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
											.get(new ResourceLocation("just_parry", "player_animation"));
									if (animation != null && !animation.isActive()) {
										animation
												.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("just_parry", "patsistool2"))));
									}
								}
								if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel _level) {
									List<Connection> connections = _level.m_7654_().m_129919_().m_184193_();
									synchronized (connections) {
										for (Connection connection : connections) {
											if (!connection.m_129537_() && connection.m_129536_()) {
												ZenbeRexMod.PACKET_HANDLER.sendTo(new IntializeplayeranimProcedure.ZenbeRexModAnimationMessage((Component.m_237113_("patsistool2")), entity.m_19879_(), false),
														connection, NetworkDirection.PLAY_TO_CLIENT);
											}
										}
									}
								}
							} else {
								if (world.m_5776_() && entity instanceof AbstractClientPlayer player) {
									ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
											.get(new ResourceLocation("just_parry", "player_animation"));
									if (animation != null && !animation.isActive()) {
										animation
												.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("just_parry", "patsistool4"))));
									}
								}
								if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel _level) {
									List<Connection> connections = _level.m_7654_().m_129919_().m_184193_();
									synchronized (connections) {
										for (Connection connection : connections) {
											if (!connection.m_129537_() && connection.m_129536_()) {
												ZenbeRexMod.PACKET_HANDLER.sendTo(new IntializeplayeranimProcedure.ZenbeRexModAnimationMessage((Component.m_237113_("patsistool4")), entity.m_19879_(), false),
														connection, NetworkDirection.PLAY_TO_CLIENT);
											}
										}
									}
								}
							}
						}
					} else if (randomnumbaanim == 1) {
						// Here the m_21205_ stack is an axe or sword and the m_21206_ stack is
						// neither, so randomnumbaanim 1 selects patsistool.
						if (world.m_5776_() && entity instanceof AbstractClientPlayer player) {
							ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
									.get(new ResourceLocation("just_parry", "player_animation"));
							if (animation != null && !animation.isActive()) {
								animation.setAnimation(
										new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("just_parry", "patsistool"))));
							}
						}
						if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel _level) {
							List<Connection> connections = _level.m_7654_().m_129919_().m_184193_();
							synchronized (connections) {
								for (Connection connection : connections) {
									if (!connection.m_129537_() && connection.m_129536_()) {
										ZenbeRexMod.PACKET_HANDLER.sendTo(new IntializeplayeranimProcedure.ZenbeRexModAnimationMessage((Component.m_237113_("patsistool")), entity.m_19879_(), false),
												connection, NetworkDirection.PLAY_TO_CLIENT);
									}
								}
							}
						}
					} else {
						// Any other randomnumbaanim value selects patsistool3 for the same hand
						// setup.
						if (world.m_5776_() && entity instanceof AbstractClientPlayer player) {
							ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
									.get(new ResourceLocation("just_parry", "player_animation"));
							if (animation != null && !animation.isActive()) {
								animation.setAnimation(
										new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("just_parry", "patsistool3"))));
							}
						}
						if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel _level) {
							List<Connection> connections = _level.m_7654_().m_129919_().m_184193_();
							synchronized (connections) {
								for (Connection connection : connections) {
									if (!connection.m_129537_() && connection.m_129536_()) {
										ZenbeRexMod.PACKET_HANDLER.sendTo(new IntializeplayeranimProcedure.ZenbeRexModAnimationMessage((Component.m_237113_("patsistool3")), entity.m_19879_(), false),
												connection, NetworkDirection.PLAY_TO_CLIENT);
									}
								}
							}
						}
					}
					// This check runs after the tool choice on every path through this branch. A
					// ShovelItem in the m_21205_ stack selects patsishashovel, and anything else
					// selects patsishashovel2, so this branch can broadcast two animation names
					// for one press.
					if (((entity instanceof LivingEntity _livEnt287 ? _livEnt287.m_21205_() : ItemStack.f_41583_)
							.m_41720_() instanceof ShovelItem)) {
						if (world.m_5776_() && entity instanceof AbstractClientPlayer player) {
							ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
									.get(new ResourceLocation("just_parry", "player_animation"));
							if (animation != null && !animation.isActive()) {
								animation
										.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("just_parry", "patsishashovel"))));
							}
						}
						if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel _level) {
							List<Connection> connections = _level.m_7654_().m_129919_().m_184193_();
							synchronized (connections) {
								for (Connection connection : connections) {
									if (!connection.m_129537_() && connection.m_129536_()) {
										ZenbeRexMod.PACKET_HANDLER.sendTo(new IntializeplayeranimProcedure.ZenbeRexModAnimationMessage((Component.m_237113_("patsishashovel")), entity.m_19879_(), false),
												connection, NetworkDirection.PLAY_TO_CLIENT);
									}
								}
							}
						}
					} else {
						if (world.m_5776_() && entity instanceof AbstractClientPlayer player) {
							ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
									.get(new ResourceLocation("just_parry", "player_animation"));
							if (animation != null && !animation.isActive()) {
								animation
										.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("just_parry", "patsishashovel2"))));
							}
						}
						if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel _level) {
							List<Connection> connections = _level.m_7654_().m_129919_().m_184193_();
							synchronized (connections) {
								for (Connection connection : connections) {
									if (!connection.m_129537_() && connection.m_129536_()) {
										ZenbeRexMod.PACKET_HANDLER.sendTo(new IntializeplayeranimProcedure.ZenbeRexModAnimationMessage((Component.m_237113_("patsishashovel2")), entity.m_19879_(), false),
												connection, NetworkDirection.PLAY_TO_CLIENT);
									}
								}
							}
						}
					}
				} else {
					// Both hands hold an AxeItem or SwordItem in any mix, such as axe plus sword
					// or sword plus sword, so patsisdoubletool is used.
					if (world.m_5776_() && entity instanceof AbstractClientPlayer player) {
						ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
								.get(new ResourceLocation("just_parry", "player_animation"));
						if (animation != null && !animation.isActive()) {
							animation
									.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("just_parry", "patsisdoubletool"))));
						}
					}
					if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel _level) {
						List<Connection> connections = _level.m_7654_().m_129919_().m_184193_();
						synchronized (connections) {
							for (Connection connection : connections) {
								if (!connection.m_129537_() && connection.m_129536_()) {
									ZenbeRexMod.PACKET_HANDLER.sendTo(new IntializeplayeranimProcedure.ZenbeRexModAnimationMessage((Component.m_237113_("patsisdoubletool")), entity.m_19879_(), false),
											connection, NetworkDirection.PLAY_TO_CLIENT);
								}
							}
						}
					}
				}
			}
			// The sound plays at the x, y, z passed in, which need not match the entity's current
			// position.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("just_parry:parryidlesound")), SoundSource.NEUTRAL, 0.7f, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("just_parry:parryidlesound")), SoundSource.NEUTRAL, 0.7f, 1, false);
				}
			}
			// Queues the end of the window with windoaw cast to int, so a window of 6.9 becomes 6.
			// If the key is still marked pressed, it clears the flag, sets current_parry_cooldoown
			// back to the stashed cooldown, and broadcasts animationcancel. If something has
			// already cleared the flag, it does nothing.
			ZenbeRexMod.queueServerWork((int) windoaw, () -> {
				if ((entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZenbeRexModVariables.PlayerVariables())).isparryKeyPressed) {
					{
						boolean _setval = false;
						entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.isparryKeyPressed = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry:current_parry_cooldoown")))
							.m_22100_(entity.getPersistentData().m_128459_("justparrynbtags20cooldoownstuffkeypressed"));
					// Unlike the start animations, animationcancel is applied even while the
					// layer's current animation is active.
					if (world.m_5776_() && entity instanceof AbstractClientPlayer player) {
						ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
								.get(new ResourceLocation("just_parry", "player_animation"));
						if (animation != null) {
							animation.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("just_parry", "animationcancel"))));
						}
					}
					if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel _level) {
						List<Connection> connections = _level.m_7654_().m_129919_().m_184193_();
						synchronized (connections) {
							for (Connection connection : connections) {
								if (!connection.m_129537_() && connection.m_129536_()) {
									ZenbeRexMod.PACKET_HANDLER.sendTo(new IntializeplayeranimProcedure.ZenbeRexModAnimationMessage((Component.m_237113_("animationcancel")), entity.m_19879_(), true), connection,
											NetworkDirection.PLAY_TO_CLIENT);
								}
							}
						}
					}
				}
			});
			// while the parry key stays pressed, keep the cooldown pinned and cancel item use every step of the window
			new Object() {
				// Recursive per-step loop. On each call, while isparryKeyPressed is true, it
				// re-applies the stashed cooldown, calls m_5810_ on the entity, and queues the
				// next call after ticks. It stops once the flag is false or current + 1 reaches
				// total. With windoaw 10 and ticks 1, the calls run for current 0 through 9, ten
				// in all. The first call runs immediately inside execute, and the rest run through
				// queueServerWork.
				void timedLoop(final int current, final int total, final int ticks) {
					if ((entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZenbeRexModVariables.PlayerVariables())).isparryKeyPressed) {
						((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry:current_parry_cooldoown")))
								.m_22100_(entity.getPersistentData().m_128459_("justparrynbtags20cooldoownstuffkeypressed"));
						if (entity instanceof LivingEntity _livEnt502) {
							_livEnt502.m_5810_();
						}
						ZenbeRexMod.queueServerWork(ticks, () -> {
							// The bound is checked inside the queued task, so a window of 0 or 1
							// still runs the first call and then queues a task that does nothing.
							if (total > current + 1) {
								timedLoop(current + 1, total, ticks);
							}
						});
					} else {
						return;
					}
				}
			}.timedLoop(0, (int) windoaw, 1);
			// Projectile handling: in attribute mode it qualifies when enable_projectile_boost or
			// enable_projectile_parry equals 1. In item mode the resolved canprojectileparry or
			// canprojectileboost decides. It runs right after both deferred tasks are scheduled,
			// while the window is still open.
			if ((!JustparryitemproprietiesConfiguration.ENABLEABILITYITEMPROPRIETIES.get()
					&& ((((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry:enable_projectile_boost"))).m_22135_() == 1)
							|| (((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry:enable_projectile_parry"))).m_22135_() == 1)))
					|| (JustparryitemproprietiesConfiguration.ENABLEABILITYITEMPROPRIETIES.get() && (canprojectileparry || canprojectileboost))) {
				ProjectileparryProcedure.execute(world, x, y, z, entity);
			}
		}
	}
}
