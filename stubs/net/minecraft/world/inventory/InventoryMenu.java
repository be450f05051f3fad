// Stand-in for Minecraft's InventoryMenu: the player's own inventory menu.
package net.minecraft.world.inventory;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inv) { super(null, 0); addStandardInventorySlots(inv, 8, 84); }
    /**
     * Shift-clicking moves nothing in this stub, unlike Minecraft, which moves the stack.
     */
    @Override public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
    @Override public boolean stillValid(Player player) { return true; }
}
