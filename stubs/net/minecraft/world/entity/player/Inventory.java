// Stand-in for Minecraft's player Inventory: 0-8 hotbar, 9-35 main, 36-39 armour, 40 off hand.
package net.minecraft.world.entity.player;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
public class Inventory extends SimpleContainer {
    public Inventory() { super(41); }
    public static int getSelectionSize() { return 9; }
    public int getSelectedSlot() { return 0; } // nothing changes the selected hotbar slot
    @Override public boolean stillValid(Player player) { return player.isAlive(); }
    public int getFreeSlot() { for (int i = 0; i < 36; i++) if (getItem(i).isEmpty()) return i; return -1; }
    private boolean hasRoom(int slot, ItemStack stack) {
        ItemStack t = getItem(slot);
        return !t.isEmpty() && ItemStack.isSameItemSameComponents(t, stack) && t.getCount() < t.getMaxStackSize();
    }
    public int getSlotWithRemainingSpace(ItemStack stack) {
        if (hasRoom(0, stack)) return 0;
        if (hasRoom(40, stack)) return 40;
        for (int i = 0; i < 36; i++) if (hasRoom(i, stack)) return i;
        return -1;
    }
    /**
     * Unlike Minecraft, a player with infinite materials gets no special case: a stack with no
     * room stays unchanged and the result is false.
     */
    public boolean add(ItemStack stack) {
        int before = stack.getCount();
        while (!stack.isEmpty()) {
            int i = getSlotWithRemainingSpace(stack);
            if (i < 0) i = getFreeSlot();
            if (i < 0) break;
            ItemStack t = getItem(i);
            if (t.isEmpty()) setItem(i, stack.split(stack.getMaxStackSize()));
            else { int n = Math.min(stack.getCount(), t.getMaxStackSize() - t.getCount()); t.grow(n); stack.shrink(n); }
        }
        return stack.getCount() < before;
    }
}
