// Stand-in for Minecraft's ItemStack: count, components layered over the item's defaults, copies.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0, new HashMap<>());
    // Saved as its item id, count and component patch; loading builds a new stack through the item registry.
    @SuppressWarnings("unchecked")
    public static final Codec<ItemStack> CODEC = Codec.of(s -> Map.of("id", BuiltInRegistries.ITEM.getKey(s.getItem()).toString(), "count", s.getCount(), "components", new HashMap<>(s.patch)),
            d -> { Map<String, Object> m = (Map<String, Object>) d; return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse((String) m.get("id"))), (Integer) m.get("count"), new HashMap<>((Map<DataComponentType<?>, Object>) m.get("components"))); });
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> patch; // null value: default removed
    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this(item.asItem(), count, new HashMap<>()); }
    private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> patch) { this.item = item; this.count = count; this.patch = patch; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }
    public ItemStack split(int n) { int k = Math.min(n, getCount()); ItemStack s = copyWithCount(k); shrink(k); return s; }
    public ItemStack copy() { return copyWithCount(getCount()); }
    public ItemStack copyWithCount(int n) { return isEmpty() ? EMPTY : new ItemStack(item, n, new HashMap<>(patch)); }
    public boolean is(Item item) { return getItem() == item; }
    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }
    /**
     * Always the item's translation key in this stub, unlike Minecraft, which first shows a custom
     * name component when the stack has one.
     */
    public Component getHoverName() { Identifier id = getItem().id.identifier(); return Component.translatable("item." + id.getNamespace() + "." + id.getPath().replace('/', '.')); }
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.is(b.getItem()) && (a.isEmpty() || a.patch.equals(b.patch)); }
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) (patch.containsKey(type) ? patch.get(type) : getItem().components.get(type)); }
    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) { T v = get(type); return v != null ? v : fallback; }
    public boolean has(DataComponentType<?> type) { return get(type) != null; }
    public <T> T set(DataComponentType<T> type, T value) {
        T old = get(type);
        if (Objects.equals(value, getItem().components.get(type))) patch.remove(type); else patch.put(type, value);
        return old;
    }
    public DataComponentPatch getComponentsPatch() { return new DataComponentPatch(new HashMap<>(patch)); }
    /**
     * Only checks for a positive max damage in this stub, unlike Minecraft, which also needs a
     * damage component and no unbreakable one.
     */
    public boolean isDamageableItem() { return getMaxDamage() > 0; }
    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }
    /**
     * Unclamped in this stub, unlike Minecraft, which clamps the damage between zero and the max
     * damage.
     */
    public int getDamageValue() { return getOrDefault(DataComponents.DAMAGE, 0); }
    public float getDestroySpeed(BlockState state) { Tool t = get(DataComponents.TOOL); return t != null && t.mines().contains(state.getBlock()) ? t.speed() : 1.0f; }
    public boolean isCorrectToolForDrops(BlockState state) { Tool t = get(DataComponents.TOOL); return t != null && t.drops().contains(state.getBlock()); }
}
