// Stand-in for Minecraft's Recipe: its kind, whether an input matches, and the result.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<I extends RecipeInput> {
    RecipeType<?> getType();
    boolean matches(I input, Level level);
    ItemStack assemble(I input);
}
