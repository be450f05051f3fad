// Stand-in for Minecraft's AbstractContainerMenu: slots, data slots, the carried stack, clicks and sync to the client menu.
package net.minecraft.world.inventory;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
public abstract class AbstractContainerMenu {
    public final int containerId;
    public final NonNullList<Slot> slots = NonNullList.create();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY, remoteCarried = ItemStack.EMPTY;
    private final List<ItemStack> remoteSlots = new ArrayList<>();
    private final List<Integer> remoteData = new ArrayList<>();
    private final MenuType<?> menuType;
    private ContainerSynchronizer synchronizer;
    protected AbstractContainerMenu(MenuType<?> type, int id) { menuType = type; containerId = id; }
    public MenuType<?> getType() { return menuType; }
    protected Slot addSlot(Slot slot) { slot.index = slots.size(); slots.add(slot); return slot; }
    protected DataSlot addDataSlot(DataSlot data) { dataSlots.add(data); return data; }
    protected void addStandardInventorySlots(Container inv, int left, int top) {
        for (int r = 0; r < 3; r++) for (int c = 0; c < 9; c++) addSlot(new Slot(inv, 9 + r * 9 + c, left + c * 18, top + r * 18));
        for (int c = 0; c < 9; c++) addSlot(new Slot(inv, c, left + c * 18, top + 58));
    }
    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);
    public boolean clickMenuButton(Player player, int id) { return false; }
    public void setSynchronizer(ContainerSynchronizer synchronizer) { this.synchronizer = synchronizer; sendAllDataToRemote(); }
    public void sendAllDataToRemote() { remoteSlots.clear(); remoteData.clear(); remoteCarried = null; broadcastChanges(); }
    private static boolean same(ItemStack a, ItemStack b) { return b != null && a.getCount() == b.getCount() && ItemStack.isSameItemSameComponents(a, b); }
    public void broadcastChanges() {
        if (synchronizer == null) return;
        for (int i = 0; i < slots.size(); i++) {
            ItemStack s = slots.get(i).getItem();
            if (i < remoteSlots.size() && same(s, remoteSlots.get(i))) continue;
            if (i == remoteSlots.size()) remoteSlots.add(null);
            remoteSlots.set(i, s.copy());
            synchronizer.sendSlotChange(this, i, s.copy());
        }
        for (int i = 0; i < dataSlots.size(); i++) {
            int v = dataSlots.get(i).get();
            if (i < remoteData.size() && remoteData.get(i) == v) continue;
            if (i == remoteData.size()) remoteData.add(v); else remoteData.set(i, v);
            synchronizer.sendDataChange(this, i, v);
        }
        if (!same(carried, remoteCarried)) synchronizer.sendCarriedChange(this, (remoteCarried = carried.copy()).copy());
    }
    public void setItem(int slot, ItemStack stack) { slots.get(slot).set(stack); }
    public void setData(int id, int value) { dataSlots.get(id).set(value); }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++)
            for (int k = start; k < end && !stack.isEmpty(); k++) {
                Slot s = slots.get(reverse ? end - 1 - (k - start) : k);
                ItemStack t = s.getItem();
                if (pass == 0 && !t.isEmpty() && ItemStack.isSameItemSameComponents(stack, t)) {
                    int n = Math.min(stack.getCount(), s.getMaxStackSize(t) - t.getCount());
                    if (n > 0) { t.grow(n); stack.shrink(n); s.setChanged(); moved = true; }
                } else if (pass == 1 && t.isEmpty() && s.mayPlace(stack)) {
                    s.set(stack.split(Math.min(stack.getCount(), s.getMaxStackSize(stack)))); moved = true;
                }
            }
        return moved;
    }
    public void clicked(int index, int button, ContainerInput input, Player player) {
        // The button is ignored for pickups: the whole carried stack is dropped or placed and a
        // whole slot is picked up, where Minecraft takes a right click to drop or place one item
        // and to pick up half.
        if (index == -999 && input == ContainerInput.PICKUP && !carried.isEmpty()) {
            Containers.dropItemStack(player.level(), player.getX(), player.getY(), player.getZ(), carried);
            carried = ItemStack.EMPTY;
        }
        if (index < 0 || index >= slots.size()) return;
        Slot s = slots.get(index);
        ItemStack have = s.getItem();
        // Called once, where Minecraft repeats it while the slot still holds the same item it
        // returned.
        if (input == ContainerInput.QUICK_MOVE) quickMoveStack(player, index);
        else if (input == ContainerInput.SWAP && button >= 0 && button < player.getInventory().getContainerSize()) {
            // Any inventory slot index is accepted as button here, where Minecraft only takes the
            // hotbar 0 to 8 and 40 for the off hand.
            ItemStack other = player.getInventory().getItem(button);
            if (other.isEmpty() || s.mayPlace(other)) { player.getInventory().setItem(button, have); s.set(other); }
        } else if (input == ContainerInput.PICKUP) {
            if (carried.isEmpty()) { carried = have; s.set(ItemStack.EMPTY); }
            else if (have.isEmpty()) { if (s.mayPlace(carried)) s.set(carried.split(Math.min(carried.getCount(), s.getMaxStackSize(carried)))); }
            else if (ItemStack.isSameItemSameComponents(have, carried)) {
                int n = Math.min(carried.getCount(), s.getMaxStackSize(have) - have.getCount());
                if (n > 0) { have.grow(n); carried.shrink(n); s.setChanged(); }
            } else if (s.mayPlace(carried) && carried.getCount() <= s.getMaxStackSize(carried)) { s.set(carried); carried = have; }
        }
    }
}
