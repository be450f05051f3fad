// Stand-in for Minecraft's Items: the vanilla items the mod and its runs use, registered as minecraft:<name>.
package net.minecraft.world.item;

import java.util.List;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.component.UseRemainder;

public final class Items {
    private static final Set<Block> PICKAXE = Set.of(Blocks.STONE, Blocks.OBSIDIAN);
    /**
     * Only these items exist in this stub, and pickaxes mine only stone and obsidian, not
     * Minecraft's whole pickaxe tag. The use remainders hold no item, whereas in Minecraft the
     * honey bottle leaves a glass bottle and the milk bucket leaves a bucket. The milk's consume
     * effects are empty, whereas in Minecraft drinking it clears status effects.
     */
    public static final Item AIR = reg("air"), BUNDLE = reg("bundle", p().stacksTo(1)), COAL = reg("coal"), CHARCOAL = reg("charcoal"),
            BLAZE_ROD = reg("blaze_rod"), DRIED_KELP_BLOCK = reg("dried_kelp_block"), COAL_BLOCK = reg("coal_block"),
            TORCH = reg("torch"), GLASS_BOTTLE = reg("glass_bottle"), BUCKET = reg("bucket", p().stacksTo(16)),
            HONEY_BOTTLE = reg("honey_bottle", food(6).stacksTo(16).component(DataComponents.USE_REMAINDER, new UseRemainder())),
            MILK_BUCKET = reg("milk_bucket", p().stacksTo(1).component(DataComponents.CONSUMABLE, new Consumable(List.of()))
                    .component(DataComponents.USE_REMAINDER, new UseRemainder())),
            IRON_INGOT = reg("iron_ingot"), IRON_BLOCK = reg("iron_block"), RAW_IRON = reg("raw_iron"),
            BEEF = reg("beef", food(3)), COOKED_BEEF = reg("cooked_beef", food(8)), BREAD = reg("bread", food(5)),
            DIAMOND_PICKAXE = reg("diamond_pickaxe", tool(1561, 8, PICKAXE, PICKAXE)), IRON_PICKAXE = reg("iron_pickaxe", tool(250, 6, PICKAXE, Set.of(Blocks.STONE))),
            GOLDEN_PICKAXE = reg("golden_pickaxe", tool(32, 12, PICKAXE, Set.of(Blocks.STONE))), IRON_SHOVEL = reg("iron_shovel", tool(250, 6, Set.of(Blocks.DIRT), Set.of(Blocks.DIRT))),
            STONE = reg("stone"), DIRT = reg("dirt"), CHEST = reg("chest"), MELON_SLICE = reg("melon_slice", food(2)), MELON = reg("melon");
    private static Item.Properties p() { return new Item.Properties(); }
    private static Item.Properties food(int nutrition) {
        return p().component(DataComponents.FOOD, new FoodProperties(nutrition)).component(DataComponents.CONSUMABLE, new Consumable(List.of()));
    }
    private static Item.Properties tool(int durability, float speed, Set<Block> mines, Set<Block> drops) {
        return p().stacksTo(1).component(DataComponents.MAX_DAMAGE, durability).component(DataComponents.DAMAGE, 0).component(DataComponents.TOOL, new Tool(speed, mines, drops));
    }
    private static Item reg(String name) { return reg(name, p()); }
    private static Item reg(String name, Item.Properties p) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(p.setId(key)));
    }
}
