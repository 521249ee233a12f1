/*
 * Declares six just_parry attributes through a deferred register, which ZenbeRexMod's constructor
 * hooks to the mod bus. When the mod-bus attribute modification event fires, all six are added to
 * EntityType.f_20532_, so entities of that type carry them. The registry names here must match the
 * ResourceLocations read elsewhere, such as just_parry:current_parry_cooldoown in the HUD.
 */
package zenberex.init;

import zenberex.ZenbeRexMod;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ZenbeRexModAttributes {
	public static final DeferredRegister<Attribute> REGISTRY = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, ZenbeRexMod.MODID);
	/**
	 * RangedAttribute takes the default, then the minimum and maximum: the two cooldowns range
	 * from 0 to 100000 and default to 0 and 60, while the four enable flags range from 0 to 1 and
	 * default to 1.
	 */
	public static final RegistryObject<Attribute> CURRENT_PARRY_COOLDOOWN = REGISTRY.register("current_parry_cooldoown", () -> new RangedAttribute("attribute." + ZenbeRexMod.MODID + ".current_parry_cooldoown", 0, 0, 100000).m_22084_(true));
	public static final RegistryObject<Attribute> MAXPARRYCOOLDOOWN = REGISTRY.register("maxparrycooldoown", () -> new RangedAttribute("attribute." + ZenbeRexMod.MODID + ".maxparrycooldoown", 60, 0, 100000).m_22084_(true));
	public static final RegistryObject<Attribute> ENABLEPARRY = REGISTRY.register("enableparry", () -> new RangedAttribute("attribute." + ZenbeRexMod.MODID + ".enableparry", 1, 0, 1).m_22084_(true));
	public static final RegistryObject<Attribute> ENABLE_PROJECTILE_BOOST = REGISTRY.register("enable_projectile_boost", () -> new RangedAttribute("attribute." + ZenbeRexMod.MODID + ".enable_projectile_boost", 1, 0, 1).m_22084_(true));
	public static final RegistryObject<Attribute> ENABLE_PROJECTILE_PARRY = REGISTRY.register("enable_projectile_parry", () -> new RangedAttribute("attribute." + ZenbeRexMod.MODID + ".enable_projectile_parry", 1, 0, 1).m_22084_(true));
	public static final RegistryObject<Attribute> ENABLE_GRAVITY_PARRY = REGISTRY.register("enable_gravity_parry", () -> new RangedAttribute("attribute." + ZenbeRexMod.MODID + ".enable_gravity_parry", 1, 0, 1).m_22084_(true));

	@SubscribeEvent
	public static void addAttributes(EntityAttributeModificationEvent event) {
		// Adding an attribute without a value gives entities that attribute's declared default.
		event.add(EntityType.f_20532_, CURRENT_PARRY_COOLDOOWN.get());
		event.add(EntityType.f_20532_, MAXPARRYCOOLDOOWN.get());
		event.add(EntityType.f_20532_, ENABLEPARRY.get());
		event.add(EntityType.f_20532_, ENABLE_PROJECTILE_BOOST.get());
		event.add(EntityType.f_20532_, ENABLE_PROJECTILE_PARRY.get());
		event.add(EntityType.f_20532_, ENABLE_GRAVITY_PARRY.get());
	}
}
