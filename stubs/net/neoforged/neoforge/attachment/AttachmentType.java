// Stand-in for NeoForge's AttachmentType: default supplier, optional codec, copy-on-death flag.
package net.neoforged.neoforge.attachment;
import com.mojang.serialization.MapCodec;
import java.util.function.Supplier;
public final class AttachmentType<T> {
    public final Supplier<T> defaultValue;
    public MapCodec<T> codec;
    public boolean copyOnDeath;
    private AttachmentType(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }
    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(new AttachmentType<>(defaultValue)); }
    public record Builder<T>(AttachmentType<T> type) {
        public Builder<T> serialize(MapCodec<T> codec) { type.codec = codec; return this; }
        public Builder<T> copyOnDeath() { type.copyOnDeath = true; return this; }
        public AttachmentType<T> build() { return type; }
    }
}
