// Stand-in for Minecraft's RecipeHolder: a registered recipe.
package net.minecraft.world.item.crafting;

public record RecipeHolder<T extends Recipe<?>>(T value) {}
