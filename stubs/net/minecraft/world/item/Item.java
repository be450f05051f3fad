// Stand-in for Minecraft's Item: id, default components, use hooks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    final ResourceKey<Item> id;
    final Map<DataComponentType<?>, Object> components;
    public final boolean fireResistant;
    public Item(Properties p) { id = p.id; components = Map.copyOf(p.components); fireResistant = p.fireResistant; }
    public Item asItem() { return this; }
    /**
     * Always gives PASS in this stub, even for items with a consumable component, unlike
     * Minecraft, which starts consuming such an item.
     */
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }
    public boolean canFitInsideContainerItems() { return true; }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }
    public static class Properties {
        ResourceKey<Item> id;
        boolean fireResistant;
        final Map<DataComponentType<?>, Object> components = new HashMap<>(Map.of(DataComponents.MAX_STACK_SIZE, 64));
        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public Properties stacksTo(int size) { return component(DataComponents.MAX_STACK_SIZE, size); }
        public <T> Properties component(DataComponentType<T> type, T value) { components.put(type, value); return this; }
        public Properties fireResistant() { fireResistant = true; return this; }
    }
}
