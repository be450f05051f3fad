// Stand-in for Minecraft's Player: inventory, hands, open menu and food.
package net.minecraft.world.entity.player;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();
    public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);
    public AbstractContainerMenu containerMenu = inventoryMenu;
    public boolean shiftKeyDown;
    public int totalExperience;
    public Player(Level level, String name) { super(level); }
    public Inventory getInventory() { return inventory; }
    public FoodData getFoodData() { return foodData; }
    public ItemStack getItemInHand(InteractionHand hand) { return inventory.getItem(hand == InteractionHand.MAIN_HAND ? inventory.getSelectedSlot() : 40); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { inventory.setItem(hand == InteractionHand.MAIN_HAND ? inventory.getSelectedSlot() : 40, stack); }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    /**
     * Always false here; Minecraft reads the game mode.
     */
    public boolean isSpectator() { return false; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public boolean isSecondaryUseActive() { return shiftKeyDown; }
    /**
     * Does nothing here; Minecraft sends the pickup animation to nearby players.
     */
    public void take(Entity entity, int count) {}
    /**
     * Fixed here; Minecraft lowers it when crouching or swimming.
     */
    @Override public float getBbHeight() { return 1.8f; }
}
