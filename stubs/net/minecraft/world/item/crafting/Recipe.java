// Stand-in for Minecraft's Recipe: turns a matching input into a result.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public interface Recipe<I extends RecipeInput> { ItemStack assemble(I input); }
