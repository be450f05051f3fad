// Stand-in for Minecraft's RecipeManager: the server's recipes (a few vanilla ones) and look-ups by kind and input.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class RecipeManager {
    public final List<RecipeHolder<?>> recipes = new ArrayList<>();
    /**
     * Holds only these five recipes, unlike Minecraft, which loads every recipe from data packs.
     */
    public RecipeManager() {
        add(RecipeType.CRAFTING, in -> grid(in, 3, Items.IRON_INGOT), new ItemStack(Items.IRON_BLOCK));
        add(RecipeType.CRAFTING, in -> grid(in, 1, Items.IRON_BLOCK), new ItemStack(Items.IRON_INGOT, 9));
        add(RecipeType.CRAFTING, in -> grid(in, 3, Items.MELON_SLICE), new ItemStack(Items.MELON));
        add(RecipeType.BLASTING, in -> in.item().is(Items.RAW_IRON), new ItemStack(Items.IRON_INGOT));
        add(RecipeType.SMOKING, in -> in.item().is(Items.BEEF), new ItemStack(Items.COOKED_BEEF));
    }
    private static boolean grid(CraftingInput in, int side, Item item) { return in.width() == side && in.height() == side && in.items().stream().allMatch(s -> s.is(item)); }
    private <I extends RecipeInput> void add(RecipeType<Recipe<I>> type, Predicate<I> match, ItemStack result) {
        recipes.add(new RecipeHolder<>(new Recipe<I>() {
            public RecipeType<?> getType() { return type; }
            public boolean matches(I input, Level level) { return match.test(input); }
            public ItemStack assemble(I input) { return result.copy(); }
        }));
    }
    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        for (RecipeHolder<?> r : recipes) if (r.value().getType() == type && ((Recipe<I>) r.value()).matches(input, level)) return Optional.of((RecipeHolder<T>) r);
        return Optional.empty();
    }
}
