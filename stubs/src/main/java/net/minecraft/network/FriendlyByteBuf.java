// Stand-in for Minecraft 1.20.1: the byte buffer a network message is written to and read from, over Netty's buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;

import net.minecraft.network.chat.Component;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public FriendlyByteBuf() {
        this(Unpooled.buffer());
    }

    public FriendlyByteBuf writeInt(int value) {
        source.writeInt(value);
        return this;
    }

    public int readInt() {
        return source.readInt();
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        source.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public FriendlyByteBuf writeDouble(double value) {
        source.writeDouble(value);
        return this;
    }

    public double readDouble() {
        return source.readDouble();
    }

    /**
     * Plain text follows a four-byte length here; Minecraft writes the component as JSON after a
     * VarInt length.
     */
    public FriendlyByteBuf m_130083_(Component text) {
        byte[] bytes = text.getString().getBytes(StandardCharsets.UTF_8);
        source.writeInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public Component m_130238_() {
        byte[] bytes = new byte[source.readInt()];
        source.readBytes(bytes);
        return Component.m_237113_(new String(bytes, StandardCharsets.UTF_8));
    }
}
