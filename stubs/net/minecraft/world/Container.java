// Stand-in for Minecraft's Container: numbered item slots.
package net.minecraft.world;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
public interface Container {
    int getContainerSize();
    ItemStack getItem(int slot);
    void setItem(int slot, ItemStack stack);
    void setChanged();
    boolean stillValid(Player player);
    /**
     * Minecraft leaves removeItem abstract; here it splits up to count off the slot and calls
     * setChanged, or gives EMPTY for an empty slot or count ≤ 0.
     */
    default ItemStack removeItem(int slot, int count) {
        ItemStack s = getItem(slot);
        if (s.isEmpty() || count <= 0) return ItemStack.EMPTY;
        ItemStack out = s.split(count);
        setChanged();
        return out;
    }
    default void clearContent() { for (int i = 0; i < getContainerSize(); i++) setItem(i, ItemStack.EMPTY); }
    default boolean canPlaceItem(int slot, ItemStack stack) { return true; }
    default int getMaxStackSize() { return 99; }
    // Still in its level at its place, and the player within eight blocks of it.
    static boolean stillValidBlockEntity(BlockEntity be, Player player) {
        BlockPos p = be.getBlockPos();
        double dx = player.getX() - p.getX() - 0.5, dy = player.getY() - p.getY() - 0.5, dz = player.getZ() - p.getZ() - 0.5;
        return be.getLevel() != null && be.getLevel().getBlockEntity(p) == be && dx * dx + dy * dy + dz * dz <= 64;
    }
}
