// Stand-in for NeoForge's AttachmentType: its codec when persistent.
package net.neoforged.neoforge.attachment;
import com.mojang.serialization.MapCodec;
import java.util.function.Supplier;
public final class AttachmentType<T> {
    public MapCodec<T> codec;
    /**
     * Drops the default supplier, which NeoForge keeps for getData.
     */
    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(new AttachmentType<>()); }
    public record Builder<T>(AttachmentType<T> type) {
        public Builder<T> serialize(MapCodec<T> codec) { type.codec = codec; return this; }
        public Builder<T> copyOnDeath() { return this; }
        public AttachmentType<T> build() { return type; }
    }
}
