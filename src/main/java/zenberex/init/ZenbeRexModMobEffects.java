/*
 * Declares the incapacitated mob effect in a deferred register under the just_parry namespace; the
 * effect object is built when registration runs for this register.
 */
package zenberex.init;

import zenberex.potion.IncapacitatedMobEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ZenbeRexModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "just_parry");
	public static final RegistryObject<MobEffect> INCAPACITATED = REGISTRY.register("incapacitated", () -> new IncapacitatedMobEffect());
}
