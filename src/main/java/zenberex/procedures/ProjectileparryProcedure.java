/*
 * Handles a parry or boost action by one entity at a point against nearby projectiles and some
 * listed non-projectile entities. It first reads the parry settings, either from a per-item entry
 * or from attributes and server config, and gathers entities near the point, nearest first. Each
 * projectile that qualifies is pushed, moved, changed and sent off again in the entity's aim
 * direction. Some of these changes are undone by delayed server tasks. The flags doanims and
 * playsound collect results from the loop, so the sound and the hand animation run only once per
 * call, after every candidate has been checked.
 */
package zenberex.procedures;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import zenberex.Itempropreties;
import zenberex.ZenbeRexMod;
import zenberex.configuration.JustparryitemproprietiesConfiguration;
import zenberex.configuration.JustparryserverConfiguration;
import zenberex.init.ZenbeRexModParticleTypes;
import zenberex.network.ZenbeRexModVariables;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.registries.ForgeRegistries;

public class ProjectileparryProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// entitytagiterated keeps the last whitelist string matched in the non-projectile branch,
		// and it is not reset between candidates.
		String entitytagiterated = "";
		String mainhanditem = "";
		double distance = 0;
		double speedmulti = 0;
		double inaccuracy = 0;
		// unlisted, doanims, localvarspartancompability and playsound are set inside the loop, and
		// none of them is cleared there except unlisted, which each candidate sets back to true.
		boolean unlisted = false;
		boolean doanims = false;
		boolean localvarspartancompability = false;
		boolean canprojectileparry = false;
		boolean canprojectileboost = false;
		boolean playsound = false;
		// With item properties on, the four values come from the entry for the held item's
		// registry key. Otherwise the two abilities come from attributes and the power and spread
		// come from server config.
		if ((JustparryitemproprietiesConfiguration.ENABLEABILITYITEMPROPRIETIES.get() == true)) {
			mainhanditem = ForgeRegistries.ITEMS.getKey(((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_())).toString();
			Itempropreties.ItemPropertiesData props = Itempropreties.getItemPropertiesData(mainhanditem);
			if ((props != null)) {
				canprojectileboost = props.canprojectileboost;
				canprojectileparry = props.canprojectileparry;
				speedmulti = props.itemspeedmultiplier;
				inaccuracy = props.itemaccurancypercentage;
			} else {
				// An item with no entry of its own falls back to the shared entry under this fixed
				// key.
				Itempropreties.ItemPropertiesData propsz = Itempropreties.getItemPropertiesData("just_parry:justparryiteminhand");
				canprojectileboost = propsz.canprojectileboost;
				canprojectileparry = propsz.canprojectileparry;
				speedmulti = propsz.itemspeedmultiplier;
				inaccuracy = propsz.itemaccurancypercentage;
			}
		} else {
			// An ability is on only when the attribute value is exactly 1, so 0.5 or 2 both count
			// as off.
			canprojectileboost = ((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry:enable_projectile_boost"))).m_22135_() == 1;
			canprojectileparry = ((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation("just_parry:enable_projectile_parry"))).m_22135_() == 1;
			speedmulti = JustparryserverConfiguration.PROJECTILEPARRYSHOOTPOWERMULTI.get();
			inaccuracy = JustparryserverConfiguration.PROJECTILEPARRYINACCURACY.get();
		}
		// The search box is a point grown by half of MAXPROJECTILEPARRYDISTANCE, so a setting of 8
		// passes 4 to m_82400_. The results are sorted by m_20238_ to the center, which puts the
		// nearest first.
		Vec3 center = new Vec3(x, y, z);
		List<Entity> foundEntities = world.m_6443_(Entity.class,
				new AABB(center, center).m_82400_(JustparryserverConfiguration.MAXPROJECTILEPARRYDISTANCE.get() / 2), e -> true).stream()
				.sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(center))).toList();
		for (Entity entityiterator : foundEntities) {
			// Starts true for each candidate. A match in one of the config lists below sets it
			// false, and that makes those lists act as exclusions for projectiles but as the
			// required match for other entities.
			unlisted = true;
			if (entityiterator instanceof Projectile) {
				// Projectiles already stuck in a block are not parried
				CompoundTag tag = new CompoundTag();
				// The projectile's saved tag is read for "inGround" and "inBlockState". A true
				// inGround, or any inBlockState key at all, keeps the projectile from being
				// handled at the check further down.
				entityiterator.m_20223_(tag);
				boolean isInGround = tag.m_128441_("inGround") && tag.m_128471_("inGround");
				boolean hasInBlockState = tag.m_128441_("inBlockState");
				Entity owner = ((Projectile) entityiterator).m_19749_();
				// Boost applies only to projectiles whose m_19749_ owner is this entity, and parry
				// applies to every other projectile, including one whose owner is null.
				if (((canprojectileboost == true && owner == entity) || (canprojectileparry == true && !(owner == entity)))) {
					if (!(entityiterator == entity)) {
						// Both the exact type list and the tag list are checked, and one hit in
						// either is enough to skip the projectile. Tag strings are lower-cased
						// with the English locale before they become keys.
						for (String stringiterator : JustparryserverConfiguration.PROJECTILEPARRYENTITYLIST.get()) {
							if (ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.m_6095_()).toString().equals(stringiterator)) {
								unlisted = false;
							}
						}
						for (String stringiterator : JustparryserverConfiguration.PROJECTILEPARRYENTITYLISTAGS.get()) {
							if (entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation(stringiterator.toLowerCase(Locale.ENGLISH))))) {
								unlisted = false;
							}
						}
					}
					if (unlisted == true && !isInGround && !hasInBlockState) {
						playsound = true;
						// A shulker bullet gets six times m_20154_ added to its current velocity,
						// one impact particle, and a trail that stays on for a short time.
						if (entityiterator instanceof ShulkerBullet) {
							entityiterator.m_20256_(
									new Vec3((entityiterator.m_20184_().m_7096_() + entity.m_20154_().f_82479_ * 6), (entityiterator.m_20184_().m_7098_() + entity.m_20154_().f_82480_ * 6),
											(entityiterator.m_20184_().m_7094_() + entity.m_20154_().f_82481_ * 6)));
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ZenbeRexModParticleTypes.SONICIMPACTPROJECTILEPARRY.get(), (entityiterator.m_20185_()),
										(entityiterator.m_20186_()), (entityiterator.m_20189_()), 1, 0, 0, 0, 0);
							new Object() {
								// Runs once now and then reschedules itself one tick later while
								// total > current + 1. With (0, 25, 1) the body runs 25 times, at
								// current 0 to 24, over about 24 ticks. A particle is emitted only
								// in runs where m_20096_ is false.
								void timedLoop(int current, int total, int ticks) {
									if (entityiterator.m_20096_() == false) {
										if (world instanceof ServerLevel _level)
											_level.m_8767_(ParticleTypes.f_123809_, (entityiterator.m_20185_()), (entityiterator.m_20186_()), (entityiterator.m_20189_()), 6, 0.1, 0.1, 0.1, 0);
									}
									ZenbeRexMod.queueServerWork(ticks, () -> {
										if (total > current + 1) {
											timedLoop(current + 1, total, ticks);
										}
									});
								}
							}.timedLoop(0, 25, 1);
							{
								// Clears the stored key-press flag and syncs it. This clear also
								// happens later for every handled projectile.
								boolean _setval = false;
								entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.isparryKeyPressed = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
						}
						// The move is optional and only applies when the projectile is closer to
						// the entity than DISTANCEPROJECTILEPARRYFUNSTUFFMAXDISTANCE.
						if (((JustparryserverConfiguration.SHOULDPROJECTILESTPPARRY.get() == true) && ((new Object() {
							public double getDistanceTo(Entity entity) {
								return entityiterator != null ? entity.m_20270_(entityiterator) : -1;
							}
						}.getDistanceTo(entity)) < JustparryserverConfiguration.DISTANCEPROJECTILEPARRYFUNSTUFFMAXDISTANCE.get()))) {
							distance = JustparryserverConfiguration.DISTANCEPROJECTILEPARRYFUNSTUFF.get();
							if (entityiterator != null) {
								// Turns the two angles into a direction scaled by the configured
								// distance. With yaw 0 and pitch 0 the direction is (0, 0, 1), so
								// a distance of 2 gives offset (0, 0, 2). With yaw 90 the
								// direction is (-1, 0, 0).
								double yaw = Math.toRadians(entity.m_146908_());
								double pitch = Math.toRadians(entity.m_146909_());
								double xOffset = -Math.sin(yaw) * Math.cos(pitch) * distance;
								double yOffset = -Math.sin(pitch) * distance;
								double zOffset = Math.cos(yaw) * Math.cos(pitch) * distance;
								double newX = entity.m_20185_() + xOffset;
								// The height is measured from the entity's y plus m_20192_, not
								// from its feet.
								double newY = entity.m_20186_() + entity.m_20192_() + yOffset;
								double newZ = entity.m_20189_() + zOffset;
								entityiterator.m_6021_(newX, newY, newZ);
								// If the moved entity is a server player, the new position is also
								// sent through its connection field so that the client follows the
								// move.
								if (entityiterator instanceof ServerPlayer _serverPlayer)
									_serverPlayer.f_8906_.m_9774_(newX, newY, newZ, _serverPlayer.m_146908_(), _serverPlayer.m_146909_());
							}
						}
						// Marks the projectile as parried in its persistent data, where other code
						// can read it.
						entityiterator.getPersistentData().m_128379_("movementarrowsthisprojectilehasbeenparried", true);
						// The original no-gravity state is stored only the first time. A second
						// parry while gravity is already off does not overwrite the true original,
						// which the delayed task below restores.
						if (!entityiterator.getPersistentData().m_128441_("justparryhadnogravity"))
							entityiterator.getPersistentData().m_128379_("justparryhadnogravity", entityiterator.m_20068_());
						// The physics and arrow changes below run only when m_5776_ is false.
						if (!world.m_5776_()) {
							if (JustparryserverConfiguration.REMOVEGRAVITYPROJECTILEPARRY.get() == true) {
								entityiterator.m_20242_(true);
							}
							if (JustparryserverConfiguration.REMOVEFRICTIONPROJECTILEPARRY.get() == true) {
								if (entityiterator instanceof LivingEntity _entity)
									_entity.m_147244_(true);
							}
							if (JustparryserverConfiguration.PROJECTILEPARRYCHANGEKNOCKBACKOFARROWS.get() == true) {
								// Adds the configured amount to the arrow's current knockback
								// value. Non-arrows are left unchanged.
								if (entityiterator instanceof AbstractArrow _arrowSetKnockback)
									_arrowSetKnockback.m_36735_((int) (((entityiterator instanceof AbstractArrow _arrowGetKnockback) ? _arrowGetKnockback.m_150123_() : 0)
											+ JustparryserverConfiguration.PROJECTILEPARRYARROWKNOCKBACKADD.get()));
							}
							if (JustparryserverConfiguration.PROJECTILEPARRYMAKEARROWSCRITICAL.get() == true) {
								if (entityiterator instanceof AbstractArrow _arrowSetCrit)
									_arrowSetCrit.m_36762_(true);
							}
							// These fixed type keys are used to keep piercing unchanged for the
							// named throwing weapons. localvarspartancompability is never reset,
							// so once one of them matches, later projectiles in this call also
							// skip the piercing change.
							String[] names = ("spartanweaponry:javelin,spartanweaponry:tomahawk,spartanweaponry:throwing_weapon, spartanweaponry:throwing_knife,spartanweaponry:boomerang")
									.split(",");
							if (names.length != 0) {
								for (String stringiterator : names) {
									if (ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.m_6095_()).toString().equals(stringiterator)) {
										localvarspartancompability = true;
									}
								}
							} else {
								String stringiterator = "spartanweaponry:javelin,spartanweaponry:tomahawk,spartanweaponry:throwing_weapon, spartanweaponry:throwing_knife,spartanweaponry:boomerang";
								if (ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.m_6095_()).toString().equals(stringiterator)) {
									localvarspartancompability = true;
								}
							}
							if (((JustparryserverConfiguration.PROJECTILEPARRYCHANGEPIERCINGLEVEL.get() == true) && ((!(localvarspartancompability == true)
									&& !("spartanweaponry:throwing_knife".equals(ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.m_6095_()).toString())))))) {
								// The sum is narrowed to a byte, so it wraps once it passes 127.
								// For example, 120 plus 10 becomes -126.
								if (entityiterator instanceof AbstractArrow _arrowSetPierce)
									_arrowSetPierce.m_36767_((byte) (int) (((entityiterator instanceof AbstractArrow _arrowGetPierce) ? _arrowGetPierce.m_36796_() : (byte) 0)
											+ JustparryserverConfiguration.AMOUNTOFPIERCINGTOADDTOARROWS.get()));
							}
						}
						doanims = true;
						// Type 1 re-shoots at once along the aim direction. The speed is the
						// current velocity length times speedmulti, so a length of 1.5 with a
						// multiplier of 2 gives power 3.0, and inaccuracy is used as the spread.
						if ((JustparryserverConfiguration.PROJECTILPARRYTYPE.get() == 1)) {
							if (!world.m_5776_()) {
								if (entityiterator instanceof Projectile _entity) {
									double yaw = Math.toRadians(entity.m_146908_());
									double pitch = Math.toRadians(entity.m_146909_());
									_entity.m_6686_(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch), (float) ((entityiterator instanceof Projectile _ent
											? _ent.m_20184_().m_82553_()
											: 0) * speedmulti), (float) inaccuracy);
								}
							}
							if ((JustparryserverConfiguration.PROJECTILEBOOSTPARRYIMPACTPARTICLE.get() == true)) {
								if (world instanceof ServerLevel _level)
									_level.m_8767_(ZenbeRexModParticleTypes.SONICIMPACTPROJECTILEPARRY.get(), (entityiterator.m_20185_()),
											(entityiterator.m_20186_()), (entityiterator.m_20189_()), 1, 0, 0, 0, 0);
							}
						} else {
							// The power and spread go into persistent data because the delayed
							// lambda reads them one tick later. It also reads the entity's angles
							// at that later time, so the final aim follows any turn made in
							// between.
							if ((JustparryserverConfiguration.PROJECTILPARRYTYPE.get() == 2)) {
								// Stop the projectile now and shoot it again one tick later with the stored power and inaccuracy
								entityiterator.getPersistentData().m_128347_("movementarrowsoldshootpower",
										((entityiterator instanceof Projectile _ent ? _ent.m_20184_().m_82553_() : 0) * speedmulti));
								entityiterator.getPersistentData().m_128347_("justparrythinksaccurateitempropreties", inaccuracy);
								if (entityiterator instanceof Projectile _entity) {
									double yaw = Math.toRadians(entity.m_146908_());
									double pitch = Math.toRadians(entity.m_146909_());
									// A shot with power 0 and spread 0 stops the projectile for
									// the tick in between.
									_entity.m_6686_(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch), 0, 0);
								}
								ZenbeRexMod.queueServerWork(1, () -> {
									if (entityiterator instanceof Projectile _entity) {
										double yaw = Math.toRadians(entity.m_146908_());
										double pitch = Math.toRadians(entity.m_146909_());
										_entity.m_6686_(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch),
												(float) (entityiterator.getPersistentData().m_128459_("movementarrowsoldshootpower")),
												(float) (entityiterator.getPersistentData().m_128459_("justparrythinksaccurateitempropreties")));
									}
									if ((JustparryserverConfiguration.PROJECTILEBOOSTPARRYIMPACTPARTICLE.get() == true)) {
										if (world instanceof ServerLevel _level)
											_level.m_8767_(ZenbeRexModParticleTypes.SONICIMPACTPROJECTILEPARRY.get(), (entityiterator.m_20185_()),
													(entityiterator.m_20186_()), (entityiterator.m_20189_()), 1, 0, 0, 0, 0);
									}
								});
							}
						}
						// After PROJECTILEPARRYEFFECTDURATION ticks, m_147244_(false) is called on
						// living targets and the gravity flag is restored from the value stored
						// above. The config value is truncated to whole ticks.
						ZenbeRexMod.queueServerWork((int) ((double) JustparryserverConfiguration.PROJECTILEPARRYEFFECTDURATION.get()), () -> {
							if (entityiterator instanceof LivingEntity _entity)
								_entity.m_147244_(false);
							entityiterator.m_20242_(entityiterator.getPersistentData().m_128471_("justparryhadnogravity"));
						});
						{
							// The flash flag is set and synced now, then cleared by a task queued
							// three ticks later.
							boolean _setval = true;
							entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.PARRYFLASH = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						ZenbeRexMod.queueServerWork(3, () -> {
							{
								boolean _setval = false;
								entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.PARRYFLASH = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
						});
						{
							// The parry key flag is cleared after each handled projectile, so one
							// press handles only the projectiles found in this call.
							boolean _setval = false;
							entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.isparryKeyPressed = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						// Parried projectiles from others can get this entity as their new owner
						// and show the parry text particle. Boosted projectiles that already
						// belong to the entity show the boost particle instead.
						if (!(owner == entity)) {
							if (JustparryserverConfiguration.SHOULDPARRYSETOWNER.get() == true) {
								if (entityiterator instanceof Projectile _entity)
									_entity.m_5602_(entity);
							}
							if ((JustparryserverConfiguration.PROJECTILEPARRYTEXTPARTICLE.get() == true)) {
								if (world instanceof ServerLevel _level)
									_level.m_8767_(ZenbeRexModParticleTypes.PROJECTILE_PARRYPARTICLE.get(), (entityiterator.m_20185_()), (entityiterator.m_20186_()),
											(entityiterator.m_20189_()), 1, 0.2, 0.2, 0.2, 0.1);
							}
						} else {
							if ((JustparryserverConfiguration.PROJECTILEBOOSTEXTPARTICLE.get() == true)) {
								if (world instanceof ServerLevel _level)
									_level.m_8767_(ZenbeRexModParticleTypes.PROJECTILEBOOST.get(), (entityiterator.m_20185_()), (entityiterator.m_20186_()),
											(entityiterator.m_20189_()), 1, 0.2, 0.2, 0.2, 0.1);
							}
						}
					}
				}
			} else {
				// A non-projectile counts only when boost is on and its exact type key is in
				// SPECIFICENTITYWHITELISTPARRY. Tags are not checked here.
				if (((canprojectileboost == true) && !(entityiterator == entity))) {
					for (String stringiterator : JustparryserverConfiguration.SPECIFICENTITYWHITELISTPARRY.get()) {
						if (ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.m_6095_()).toString().equals(stringiterator)) {
							unlisted = false;
							entitytagiterated = stringiterator;
						}
					}
					// Both conditions come from this candidate's own loop, because unlisted was
					// set true again for it. A stale entitytagiterated from an earlier candidate
					// therefore cannot match alone.
					if ((ForgeRegistries.ENTITY_TYPES.getKey(entityiterator.m_6095_()).toString().equals(entitytagiterated) && !(unlisted == true))) {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								// When m_5776_ is false, the sound goes through m_5594_ with a
								// null player. On the other side it is played locally through
								// m_7785_, at pitch 1.
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("just_parry:parrysound"))), SoundSource.PLAYERS, 0.5f, 1);
							} else {
								_level.m_7785_((x), (y), (z), (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("just_parry:parrysound"))), SoundSource.PLAYERS, 0.5f, 1,
										false);
							}
						}
						{
							boolean _setval = true;
							entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.PARRYFLASH = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
						ZenbeRexMod.queueServerWork(3, () -> {
							{
								boolean _setval = false;
								entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
									capability.PARRYFLASH = _setval;
									capability.syncPlayerVariables(entity);
								});
							}
						});
						doanims = true;
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ZenbeRexModParticleTypes.SONICIMPACTPROJECTILEPARRY.get(), (entityiterator.m_20185_()), (entityiterator.m_20186_()),
									(entityiterator.m_20189_()), 1, 0, 0, 0, 0);
						// Same 25-run, one-tick loop as the shulker trail, but here every run
						// emits particles, with a wider spread of 0.4.
						new Object() {
							void timedLoop(int current, int total, int ticks) {
								if (world instanceof ServerLevel _level)
									_level.m_8767_(ParticleTypes.f_123809_, (entityiterator.m_20185_()), (entityiterator.m_20186_()), (entityiterator.m_20189_()), 6, 0.4, 0.4, 0.4, 0);
								ZenbeRexMod.queueServerWork(ticks, () -> {
									if (total > current + 1) {
										timedLoop(current + 1, total, ticks);
									}
								});
							}
						}.timedLoop(0, 25, 1);
						// The push adds 1.1 times m_20154_ to the entity's velocity, much weaker
						// than the factor of 6 used for shulker bullets.
						entityiterator.m_20256_(new Vec3((entityiterator.m_20184_().m_7096_() + entity.m_20154_().f_82479_ * 1.1),
								(entityiterator.m_20184_().m_7098_() + entity.m_20154_().f_82480_ * 1.1), (entityiterator.m_20184_().m_7094_() + entity.m_20154_().f_82481_ * 1.1)));
						{
							boolean _setval = false;
							entity.getCapability(ZenbeRexModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.isparryKeyPressed = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					}
				}
			}
		}
		// The sound plays once per call, at pitch 1.3, however many projectiles were handled, and
		// it is centered on the given point rather than on the projectiles.
		if (playsound == true) {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("just_parry:parrysound"))), SoundSource.PLAYERS, 0.5f,
							1.3f);
				} else {
					_level.m_7785_((x), (y), (z), (ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("just_parry:parrysound"))), SoundSource.PLAYERS, 0.5f,
							1.3f, false);
				}
			}
		}
		if (doanims == true) {
			// Animation depends on whether main hand and/or off hand hold an axe, shield, sword or shovel
			if ((((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof AxeItem)
					|| ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof ShieldItem)
					|| ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof SwordItem)
					|| ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof ShovelItem))
					&& (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() instanceof AxeItem)
							|| ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() instanceof ShieldItem)
							|| ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() instanceof SwordItem)
							|| ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() instanceof ShovelItem))) {
				// When m_5776_ is true, the animation is set directly on the player's layer. It is
				// skipped if that layer was never registered for the player.
				if (world.m_5776_()) {
					if (entity instanceof AbstractClientPlayer player) {
						ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player).get(new ResourceLocation("just_parry", "player_animation"));
						if (animation != null) {
							animation.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("just_parry", "patsishashovelhit2hands"))));
						}
					}
				}
				// When m_5776_ is false, the animation name and this entity's id are sent to each
				// connection that passes both checks, so other clients can play it. The loop holds
				// the connection list's monitor while it iterates.
				if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel _slevel) {
					List<Connection> connections = _slevel.m_7654_().m_129919_().m_184193_();
					synchronized (connections) {
						for (Iterator<Connection> iterator = connections.iterator(); iterator.hasNext();) {
							Connection connection = iterator.next();
							if (!connection.m_129537_() && connection.m_129536_()) {
								ZenbeRexMod.PACKET_HANDLER.sendTo(new IntializeplayeranimProcedure.ZenbeRexModAnimationMessage(Component.m_237113_("patsishashovelhit2hands"), entity.m_19879_(), true),
										connection, NetworkDirection.PLAY_TO_CLIENT);
							}
						}
					}
				}
				// In the two-hand case, both hands are passed to m_21011_.
				if (entity instanceof LivingEntity _entity)
					_entity.m_21011_(InteractionHand.MAIN_HAND, true);
				if (entity instanceof LivingEntity _entity)
					_entity.m_21011_(InteractionHand.OFF_HAND, true);
			} else if ((((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() instanceof AxeItem)
					|| ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() instanceof ShieldItem)
					|| ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() instanceof SwordItem)
					|| ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() instanceof ShovelItem))
					|| (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof AxeItem)
							|| ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof ShieldItem)
							|| ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof SwordItem)
							|| ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() instanceof ShovelItem))) {
				// Inside the either-hand case, a qualifying off-hand item wins, so an off-hand axe
				// with a qualifying main-hand item never reaches this block, because the
				// both-hands case catches it first.
				if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() instanceof AxeItem)
						|| ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() instanceof ShieldItem)
						|| ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() instanceof SwordItem)
						|| ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() instanceof ShovelItem)) {
					if (world.m_5776_()) {
						if (entity instanceof AbstractClientPlayer player) {
							ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
									.get(new ResourceLocation("just_parry", "player_animation"));
							if (animation != null) {
								animation.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("just_parry", "patsishashovelhit2onehand"))));
							}
						}
					}
					if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel _slevel) {
						List<Connection> connections = _slevel.m_7654_().m_129919_().m_184193_();
						synchronized (connections) {
							for (Iterator<Connection> iterator = connections.iterator(); iterator.hasNext();) {
								Connection connection = iterator.next();
								if (!connection.m_129537_() && connection.m_129536_()) {
									ZenbeRexMod.PACKET_HANDLER.sendTo(
											new IntializeplayeranimProcedure.ZenbeRexModAnimationMessage(Component.m_237113_("patsishashovelhit2onehand"), entity.m_19879_(), true), connection,
											NetworkDirection.PLAY_TO_CLIENT);
								}
							}
						}
					}
					// Only the hand whose animation was chosen is passed to m_21011_.
					if (entity instanceof LivingEntity _entity)
						_entity.m_21011_(InteractionHand.OFF_HAND, true);
				} else {
					if (world.m_5776_()) {
						if (entity instanceof AbstractClientPlayer player) {
							ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
									.get(new ResourceLocation("just_parry", "player_animation"));
							if (animation != null) {
								animation.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("just_parry", "patsishashovelhitonehand"))));
							}
						}
					}
					if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel _slevel) {
						List<Connection> connections = _slevel.m_7654_().m_129919_().m_184193_();
						synchronized (connections) {
							for (Iterator<Connection> iterator = connections.iterator(); iterator.hasNext();) {
								Connection connection = iterator.next();
								if (!connection.m_129537_() && connection.m_129536_()) {
									ZenbeRexMod.PACKET_HANDLER.sendTo(
											new IntializeplayeranimProcedure.ZenbeRexModAnimationMessage(Component.m_237113_("patsishashovelhitonehand"), entity.m_19879_(), true), connection,
											NetworkDirection.PLAY_TO_CLIENT);
								}
							}
						}
					}
					if (entity instanceof LivingEntity _entity)
						_entity.m_21011_(InteractionHand.MAIN_HAND, true);
				}
			} else {
				// When neither hand qualifies, the cancel animation is sent instead of a hit
				// animation.
				if (world.m_5776_()) {
					if (entity instanceof AbstractClientPlayer player) {
						ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player)
								.get(new ResourceLocation("just_parry", "player_animation"));
						if (animation != null) {
							animation.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("just_parry", "animationcancel"))));
						}
					}
				}
				if (!world.m_5776_() && entity instanceof Player && world instanceof ServerLevel _slevel) {
					List<Connection> connections = _slevel.m_7654_().m_129919_().m_184193_();
					synchronized (connections) {
						for (Iterator<Connection> iterator = connections.iterator(); iterator.hasNext();) {
							Connection connection = iterator.next();
							if (!connection.m_129537_() && connection.m_129536_()) {
								ZenbeRexMod.PACKET_HANDLER.sendTo(new IntializeplayeranimProcedure.ZenbeRexModAnimationMessage(Component.m_237113_("animationcancel"), entity.m_19879_(), true),
										connection, NetworkDirection.PLAY_TO_CLIENT);
							}
						}
					}
				}
				// The off hand is used when its item differs from the empty stack's item.
				// Otherwise the main hand is used.
				if (!((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == ItemStack.f_41583_.m_41720_())) {
					if (entity instanceof LivingEntity _entity)
						_entity.m_21011_(InteractionHand.OFF_HAND, true);
				} else {
					if (entity instanceof LivingEntity _entity)
						_entity.m_21011_(InteractionHand.MAIN_HAND, true);
				}
			}
		}
	}
}
