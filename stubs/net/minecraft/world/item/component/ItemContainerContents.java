// Stand-in for Minecraft's ItemContainerContents: an immutable copy of a container's stacks.
package net.minecraft.world.item.component;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public final class ItemContainerContents {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());
    private final List<ItemStack> items;
    private ItemContainerContents(List<ItemStack> items) { this.items = items; }
    public static ItemContainerContents fromItems(List<ItemStack> items) {
        int n = items.size();
        while (n > 0 && items.get(n - 1).isEmpty()) n--; // trailing empty slots are not kept
        return n == 0 ? EMPTY : new ItemContainerContents(items.subList(0, n).stream().map(ItemStack::copy).toList());
    }
    public void copyInto(NonNullList<ItemStack> list) {
        for (int i = 0; i < list.size(); i++) list.set(i, i < items.size() ? items.get(i).copy() : ItemStack.EMPTY);
    }
    public boolean equals(Object o) {
        if (!(o instanceof ItemContainerContents c) || c.items.size() != items.size()) return false;
        for (int i = 0; i < items.size(); i++) {
            ItemStack a = items.get(i), b = c.items.get(i);
            if (a.getCount() != b.getCount() || !ItemStack.isSameItemSameComponents(a, b)) return false;
        }
        return true;
    }
    /**
     * Hashes only the number of kept stacks, unlike Minecraft, which hashes the stacks themselves;
     * contents that are equal still get equal hashes.
     */
    public int hashCode() { return items.size(); }
}
