// Stand-in for Minecraft's RecipeManager: holds recipes; look-ups find none yet.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.world.level.Level;

public class RecipeManager {
    public final List<RecipeHolder<?>> recipes = new ArrayList<>();
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) { return Optional.empty(); }
}
