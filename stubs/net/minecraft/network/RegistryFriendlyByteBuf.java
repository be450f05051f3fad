// Stand-in for Minecraft's RegistryFriendlyByteBuf: a big-endian view sharing the wrapped buffer's bytes and indices.
package net.minecraft.network;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.SwappedByteBuf;
import java.nio.ByteOrder;
@SuppressWarnings("deprecation")
public class RegistryFriendlyByteBuf extends SwappedByteBuf {
    // netty's WrappedByteBuf is not public; swapping a little-endian view back gives the same bytes as the source.
    public RegistryFriendlyByteBuf(ByteBuf buf) { super(buf.order(ByteOrder.LITTLE_ENDIAN)); }
}
