/*
 * Connects the mod to the player animation library. During client setup it registers a factory,
 * with the value 42, that gives each client player an empty ModifierLayer under
 * just_parry:player_animation. ZenbeRexModAnimationMessage then names an animation and a target
 * entity, and its handler looks the entity up in the client level and starts that keyframe
 * animation on the player's layer.
 */
package zenberex.procedures;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import zenberex.ZenbeRexMod;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class IntializeplayeranimProcedure {
	@SubscribeEvent
	public static void onClientSetup(FMLClientSetupEvent event) {
		PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(new ResourceLocation("just_parry", "player_animation"), 42, IntializeplayeranimProcedure::registerPlayerAnimation);
	}

	private static IAnimation registerPlayerAnimation(AbstractClientPlayer player) {
		// The layer starts empty; animations are set on it later by the message handler.
		return new ModifierLayer<>();
	}

	/**
	 * This nested record has its own mod-bus subscriber with no Dist, so the message is registered
	 * on both sides and the message id sequence stays aligned.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	public static record ZenbeRexModAnimationMessage(Component animation, int target, boolean override) {
		public ZenbeRexModAnimationMessage(FriendlyByteBuf buffer) {
			// Fields are read in the order buffer writes them: the component, the target id, then
			// the override flag.
			this(buffer.m_130238_(), buffer.readInt(), buffer.readBoolean());
		}

		public static void buffer(ZenbeRexModAnimationMessage message, FriendlyByteBuf buffer) {
			buffer.m_130083_(message.animation);
			buffer.writeInt(message.target);
			buffer.writeBoolean(message.override);
		}

		public static void handler(ZenbeRexModAnimationMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// If the id finds no entity, or the entity is not a client player, the message is
				// ignored.
				Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(message.target);
				if (entity instanceof AbstractClientPlayer player) {
					ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData(player).get(new ResourceLocation("just_parry", "player_animation"));
					// Without override, a running animation is left alone. The component's plain
					// text becomes the path under just_parry, so "parry" loads just_parry:parry.
					if (animation != null && (message.override || !animation.isActive())) {
						animation.setAnimation(new KeyframeAnimationPlayer(PlayerAnimationRegistry.getAnimation(new ResourceLocation("just_parry", message.animation.getString()))));
					}
				}
			});
			context.setPacketHandled(true);
		}

		@SubscribeEvent
		public static void registerMessage(FMLCommonSetupEvent event) {
			ZenbeRexMod.addNetworkMessage(ZenbeRexModAnimationMessage.class, ZenbeRexModAnimationMessage::buffer, ZenbeRexModAnimationMessage::new, ZenbeRexModAnimationMessage::handler);
		}
	}
}
