// Stand-in for Minecraft's ItemEntity: a dropped stack a player picks up by touch.
package net.minecraft.world.entity.item;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
public class ItemEntity extends Entity {
    private ItemStack item;
    public ItemEntity(Level level, double x, double y, double z, ItemStack item) { super(level); this.x = x; this.y = y; this.z = z; this.item = item; }
    public ItemStack getItem() { return item; }
    public void setItem(ItemStack item) { this.item = item; }
    /**
     * Always false here; Minecraft counts down a pickup delay after a drop.
     */
    public boolean hasPickUpDelay() { return false; }
    public void playerTouch(Player player) {
        int before = item.getCount();
        if (player.getInventory().add(item)) player.take(this, before - item.getCount());
        if (item.isEmpty()) discard();
    }
}
