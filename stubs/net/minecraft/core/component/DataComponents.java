// Stand-in for Minecraft's DataComponents: the component keys in use.
package net.minecraft.core.component;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.*;

public final class DataComponents {
    public static final DataComponentType<Integer> MAX_STACK_SIZE = new DataComponentType<>("max_stack_size"),
            MAX_DAMAGE = new DataComponentType<>("max_damage"), DAMAGE = new DataComponentType<>("damage");
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>("custom_data");
    public static final DataComponentType<ItemContainerContents> CONTAINER = new DataComponentType<>("container");
    public static final DataComponentType<ItemLore> LORE = new DataComponentType<>("lore");
    public static final DataComponentType<FoodProperties> FOOD = new DataComponentType<>("food");
    public static final DataComponentType<Consumable> CONSUMABLE = new DataComponentType<>("consumable");
    public static final DataComponentType<UseRemainder> USE_REMAINDER = new DataComponentType<>("use_remainder");
    public static final DataComponentType<Tool> TOOL = new DataComponentType<>("tool");
}
