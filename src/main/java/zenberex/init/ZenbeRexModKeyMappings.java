/*
 * Defines the parry key binding, which defaults to G, registers it on the client mod bus and polls
 * it each client tick; each fresh press messages the server and also runs the same press action
 * locally.
 */
package zenberex.init;

import zenberex.ZenbeRexMod;
import zenberex.network.ParrykeyMessage;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ZenbeRexModKeyMappings {
	public static final KeyMapping PARRYKEY = new KeyMapping("key.just_parry.parrykey", GLFW.GLFW_KEY_G, "key.categories.parry_mod") {
		// Holds the last reported state, so only a change from false to true counts as a press:
		// the reports true, true, false, true send two messages, and holding the key sends no
		// more.
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			if (isDownOld != isDown && isDown) {
				ZenbeRexMod.PACKET_HANDLER.sendToServer(new ParrykeyMessage(0, 0));

				ParrykeyMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			isDownOld = isDown;
		}
	};

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(PARRYKEY);
	}

	@Mod.EventBusSubscriber(Dist.CLIENT)
	public static class KeyEventListener {
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			// The key is polled only while this field of the client instance is null.
			if (Minecraft.m_91087_().f_91080_ == null) {
				PARRYKEY.m_90859_();
			}
		}
	}
}
