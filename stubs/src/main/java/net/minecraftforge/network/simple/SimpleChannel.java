// Stand-in for Forge 47: a channel of registered messages; each message is encoded into a byte buffer and decoded on the other side, in this process, before its handler runs.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> registered = new Message<>(index, encoder, decoder, handler);
        messages.put(type, registered);
        byIndex.put(index, registered);
    }

    /**
     * The sender is the client connection's own player, because the message is delivered in this
     * process rather than sent.
     */
    public <M> void sendToServer(M message) {
        Connection connection = Minecraft.m_91087_().connection;
        deliver(message, NetworkDirection.PLAY_TO_SERVER, connection.player);
    }

    public <M> void sendTo(M message, Connection connection, NetworkDirection direction) {
        if (connection != null && connection.m_129536_())
            deliver(message, direction, direction == NetworkDirection.PLAY_TO_SERVER ? connection.player : null);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        sendTo(message, target.connection(), NetworkDirection.PLAY_TO_CLIENT);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Message<M> sent = (Message<M>) messages.get(message.getClass());
        if (sent == null)
            throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        buffer.writeInt(sent.index);
        sent.encoder.accept(message, buffer);
        Message<Object> received = (Message<Object>) byIndex.get(buffer.readInt());
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        // The handler runs at once on the sending thread, with a decoder that reads the same
        // buffer the encoder wrote; Forge sends the bytes over the connection and calls the
        // handler on the network thread.
        received.handler.accept(received.decoder.apply(buffer), () -> context);
    }
}
