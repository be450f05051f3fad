// Stand-in for Minecraft's HopperBlockEntity: its container look-up and item insertion.
package net.minecraft.world.level.block.entity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
public class HopperBlockEntity {
    // Typed Object so the mod's `instanceof Container c` pattern compiles on Java 17.
    public static Object getContainerAt(Level level, BlockPos pos) { return level.getBlockEntity(pos) instanceof Container c ? c : null; }
    // Tops up matching stacks, then fills empty slots; returns what did not fit.
    public static ItemStack addItem(Container from, Container to, ItemStack stack, Direction side) {
        int before = stack.getCount();
        for (int i = 0; i < to.getContainerSize() && !stack.isEmpty(); i++) {
            ItemStack t = to.getItem(i);
            if (t.isEmpty() || !ItemStack.isSameItemSameComponents(t, stack) || !to.canPlaceItem(i, stack)) continue;
            int moved = Math.max(0, Math.min(stack.getCount(), t.getMaxStackSize() - t.getCount()));
            t.grow(moved);
            stack.shrink(moved);
        }
        for (int i = 0; i < to.getContainerSize() && !stack.isEmpty(); i++)
            if (to.getItem(i).isEmpty() && to.canPlaceItem(i, stack)) to.setItem(i, stack.split(stack.getMaxStackSize()));
        if (stack.getCount() != before) to.setChanged();
        return stack.isEmpty() ? ItemStack.EMPTY : stack;
    }
}
