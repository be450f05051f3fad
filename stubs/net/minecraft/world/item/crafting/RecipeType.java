// Stand-in for Minecraft's RecipeType: identity keys for recipe kinds.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<Recipe<CraftingInput>> CRAFTING = new RecipeType<>() {};
    RecipeType<Recipe<SingleRecipeInput>> BLASTING = new RecipeType<>() {}, SMOKING = new RecipeType<>() {};
}
