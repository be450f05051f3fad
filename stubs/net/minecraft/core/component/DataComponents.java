// Stand-in for Minecraft's DataComponents: the component keys in use.
package net.minecraft.core.component;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.*;

/**
 * Each key here is a bare identity object with no codec or registered id, unlike Minecraft's
 * component types.
 */
public final class DataComponents {
    public static final DataComponentType<Integer> MAX_STACK_SIZE = new DataComponentType<>(),
            MAX_DAMAGE = new DataComponentType<>(), DAMAGE = new DataComponentType<>();
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>();
    public static final DataComponentType<ItemContainerContents> CONTAINER = new DataComponentType<>();
    public static final DataComponentType<ItemLore> LORE = new DataComponentType<>();
    public static final DataComponentType<FoodProperties> FOOD = new DataComponentType<>();
    public static final DataComponentType<Consumable> CONSUMABLE = new DataComponentType<>();
    public static final DataComponentType<UseRemainder> USE_REMAINDER = new DataComponentType<>();
    public static final DataComponentType<Tool> TOOL = new DataComponentType<>();
}
