// Stand-in for Minecraft's ValueOutput: values by key, encoded through a codec.
package net.minecraft.world.level.storage;
import com.mojang.serialization.Codec;
import java.util.HashMap;
import java.util.Map;
public class ValueOutput {
    public final Map<String, Object> values = new HashMap<>();
    public <T> void store(String key, Codec<T> codec, T value) { values.put(key, codec.encode(value)); }
}
