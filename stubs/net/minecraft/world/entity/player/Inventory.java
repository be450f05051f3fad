// Stand-in for Minecraft's player Inventory: 0-8 hotbar, 9-35 main, 36-39 armour, 40 off hand.
package net.minecraft.world.entity.player;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
public class Inventory implements Container {
    private final NonNullList<ItemStack> items = NonNullList.withSize(41, ItemStack.EMPTY);
    public final Player player;
    private int selected;
    public Inventory(Player player) { this.player = player; }
    public static int getSelectionSize() { return 9; }
    public int getSelectedSlot() { return selected; }
    @Override public int getContainerSize() { return items.size(); }
    @Override public ItemStack getItem(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.EMPTY; }
    @Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
    @Override public void setChanged() {}
    @Override public boolean stillValid(Player player) { return player.isAlive(); }
    public int getFreeSlot() { for (int i = 0; i < 36; i++) if (items.get(i).isEmpty()) return i; return -1; }
    private boolean hasRoom(int slot, ItemStack stack) {
        ItemStack t = items.get(slot);
        return !t.isEmpty() && ItemStack.isSameItemSameComponents(t, stack) && t.getCount() < t.getMaxStackSize();
    }
    public int getSlotWithRemainingSpace(ItemStack stack) {
        if (hasRoom(selected, stack)) return selected;
        if (hasRoom(40, stack)) return 40;
        for (int i = 0; i < 36; i++) if (hasRoom(i, stack)) return i;
        return -1;
    }
    public boolean add(ItemStack stack) {
        int before = stack.getCount();
        while (!stack.isEmpty()) {
            int i = getSlotWithRemainingSpace(stack);
            if (i < 0) i = getFreeSlot();
            if (i < 0) break;
            ItemStack t = items.get(i);
            if (t.isEmpty()) items.set(i, stack.split(stack.getMaxStackSize()));
            else { int n = Math.min(stack.getCount(), t.getMaxStackSize() - t.getCount()); t.grow(n); stack.shrink(n); }
        }
        return stack.getCount() < before;
    }
}
