/*
 * Declares the two parry sound events in a deferred register under the just_parry namespace.
 */
package zenberex.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ZenbeRexModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "just_parry");
	/**
	 * Each event is created from a resource location equal to its own registry id,
	 * just_parry:parrysound here and just_parry:parryidlesound below, so the two names must stay
	 * in step.
	 */
	public static final RegistryObject<SoundEvent> PARRYSOUND = REGISTRY.register("parrysound", () -> SoundEvent.m_262824_(new ResourceLocation("just_parry", "parrysound")));
	public static final RegistryObject<SoundEvent> PARRYIDLESOUND = REGISTRY.register("parryidlesound", () -> SoundEvent.m_262824_(new ResourceLocation("just_parry", "parryidlesound")));
}
