/*
 * Declares the mod's single item in a deferred item register under the just_parry namespace.
 */
package zenberex.init;

import zenberex.item.JustparryiteminhandItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ZenbeRexModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "just_parry");
	/**
	 * The supplier builds the item only when registration runs for this register, with the id
	 * just_parry:justparryiteminhand.
	 */
	public static final RegistryObject<Item> JUSTPARRYITEMINHAND = REGISTRY.register("justparryiteminhand", () -> new JustparryiteminhandItem());
}
