// Stand-in for Minecraft's AbstractContainerScreen: a menu's screen, centred panel and its drawing hooks.
package net.minecraft.client.gui.screens.inventory;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected final Component playerInventoryTitle = Component.translatable("container.inventory");
    protected int leftPos, topPos, imageWidth, imageHeight;
    protected Slot hoveredSlot;
    public AbstractContainerScreen(T menu, Inventory inv, Component title, int imageWidth, int imageHeight) {
        super(title);
        this.menu = menu; this.imageWidth = imageWidth; this.imageHeight = imageHeight;
    }
    @Override protected void init() { leftPos = (width - imageWidth) / 2; topPos = (height - imageHeight) / 2; }
    @Override public final void tick() { containerTick(); }
    protected void containerTick() {}
    public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float a) {}
    protected void extractLabels(GuiGraphicsExtractor g, int mouseX, int mouseY) {}
    protected void extractTooltip(GuiGraphicsExtractor g, int x, int y) {}
    protected boolean hasClickedOutside(double mx, double my, int left, int top) {
        return mx < left || my < top || mx >= left + imageWidth || my >= top + imageHeight;
    }
    public T getMenu() { return menu; }
}
