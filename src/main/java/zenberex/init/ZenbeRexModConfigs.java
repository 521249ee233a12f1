/*
 * Registers the mod's four config specs with Forge while the mod is being constructed, two as
 * CLIENT and two as COMMON, each in its own TOML file under a zenberex folder of the config
 * directory.
 */
package zenberex.init;

import zenberex.configuration.JustparryanimationfirstpersonConfiguration;
import zenberex.configuration.JustparryclientConfiguration;
import zenberex.configuration.JustparryitemproprietiesConfiguration;
import zenberex.configuration.JustparryserverConfiguration;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, modid = "just_parry")
public class ZenbeRexModConfigs {
	@SubscribeEvent
	public static void register(FMLConstructModEvent event) {
		// The registration is queued with enqueueWork, so it runs after the parallel
		// construct-event dispatch instead of inside it.
		event.enqueueWork(() -> {
			ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, JustparryclientConfiguration.SPEC, "zenberex/zenberex_client/ zenberex misc.toml");
			// Despite its server name, this spec is COMMON, so it is loaded on both the client and
			// a dedicated server.
			ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, JustparryserverConfiguration.SPEC, "zenberex/zenberex_server.toml");
			ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, JustparryanimationfirstpersonConfiguration.SPEC, "zenberex/zenberex_client/parry first person animation.toml");
			ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, JustparryitemproprietiesConfiguration.SPEC, "zenberex/zenberex item proprieties.toml");
		});
	}
}
