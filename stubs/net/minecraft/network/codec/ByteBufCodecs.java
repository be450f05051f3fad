// Stand-in for Minecraft's ByteBufCodecs: the var-int codec.
package net.minecraft.network.codec;
import io.netty.buffer.ByteBuf;
public final class ByteBufCodecs {
    public static final StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>() {
        public Integer decode(ByteBuf buf) {
            int v = 0, shift = 0; byte b;
            // Stops after five bytes instead of throwing on a longer var-int, as Minecraft does.
            do { b = buf.readByte(); v |= (b & 127) << shift; shift += 7; } while ((b & 128) != 0 && shift < 35);
            return v;
        }
        public void encode(ByteBuf buf, Integer value) {
            int v = value;
            for (; (v & ~127) != 0; v >>>= 7) buf.writeByte(v & 127 | 128);
            buf.writeByte(v);
        }
    };
}
