// Stand-in for Minecraft's Registry: values by id, in registration order.
package net.minecraft.core;
import java.util.*;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
public class Registry<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new IdentityHashMap<>();
    public Registry(ResourceKey<? extends Registry<T>> key) {}
    /**
     * A repeated id or value silently overwrites here, where Minecraft's registries refuse
     * duplicates.
     */
    public static <V, T extends V> T register(Registry<V> r, Identifier id, T value) { r.byId.put(id, value); r.ids.put(value, id); return value; }
    public static <V, T extends V> T register(Registry<V> r, ResourceKey<V> key, T value) { return register(r, key.identifier(), value); }
    public Identifier getKey(T value) { return ids.get(value); }
    public T getValue(Identifier id) { return byId.get(id); }
    public Set<Identifier> keySet() { return Collections.unmodifiableSet(byId.keySet()); }
}
