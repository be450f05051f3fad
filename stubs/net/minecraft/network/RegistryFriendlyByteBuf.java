// Stand-in for Minecraft's RegistryFriendlyByteBuf: a FriendlyByteBuf for play packets.
package net.minecraft.network;
import io.netty.buffer.ByteBuf;
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf buf) { super(buf); }
}
