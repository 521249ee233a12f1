/*
 * Keeps per-player parry state in a Forge capability and mirrors it to the owning client. The
 * capability is registered on RegisterCapabilitiesEvent, attached to every Player except
 * FakePlayer, and read elsewhere with a fresh PlayerVariables as fallback. Server code changes the
 * fields and calls syncPlayerVariables, whose message overwrites the client's copy.
 */
package zenberex.network;

import zenberex.ZenbeRexMod;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ZenbeRexModVariables {
	/**
	 * Registers the sync message during common setup, adding it to the shared message id sequence.
	 */
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		ZenbeRexMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		event.register(PlayerVariables.class);
	}

	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	/**
	 * The plain EventBusSubscriber puts this class on the Forge bus, where entity capability
	 * attach events arrive.
	 */
	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilityProvider {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			if (event.getObject() instanceof Player && !(event.getObject() instanceof FakePlayer))
				event.addCapability(new ResourceLocation("just_parry", "player_variables"), new PlayerVariablesProvider());
		}

		/**
		 * Each attached provider owns one PlayerVariables, and the LazyOptional always hands out
		 * that same instance, so every reader sees the same fields for a given player.
		 */
		private final PlayerVariables playerVariables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// Any other capability gets an empty optional.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}
	}

	public static class PlayerVariables {
		public boolean isparryKeyPressed = false;
		public boolean PARRYFLASH = false;
		public boolean passdownvarhithandler = false;
		public double variableparrycooldoown = 0;

		/**
		 * Only a ServerPlayer sends, and only to itself; calling this with a client-side entity
		 * does nothing.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				ZenbeRexMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			// Reads in exactly the order buffer writes: three booleans, then the double.
			this.data = new PlayerVariables();
			this.data.isparryKeyPressed = buffer.readBoolean();
			this.data.PARRYFLASH = buffer.readBoolean();
			this.data.passdownvarhithandler = buffer.readBoolean();
			this.data.variableparrycooldoown = buffer.readDouble();
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.writeBoolean(message.data.isparryKeyPressed);
			buffer.writeBoolean(message.data.PARRYFLASH);
			buffer.writeBoolean(message.data.passdownvarhithandler);
			buffer.writeDouble(message.data.variableparrycooldoown);
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// Applied only when received on the client, copying each field into the local
				// player's capability; if that capability is absent, the values go into a
				// throwaway object and are lost.
				if (!context.getDirection().getReceptionSide().isServer()) {
					PlayerVariables variables = Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
					variables.isparryKeyPressed = message.data.isparryKeyPressed;
					variables.PARRYFLASH = message.data.PARRYFLASH;
					variables.passdownvarhithandler = message.data.passdownvarhithandler;
					variables.variableparrycooldoown = message.data.variableparrycooldoown;
				}
			});
			context.setPacketHandled(true);
		}
	}
}
