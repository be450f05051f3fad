// Stand-in for Minecraft's AbstractContainerScreen: a menu's screen, centred panel, its drawing hooks, hover and clicks.
package net.minecraft.client.gui.screens.inventory;
import java.util.List;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
/**
 * Every slot click here goes out as PICKUP with the raw mouse button, with no shift-click moves,
 * dragging or double-click collecting as in Minecraft, and render draws no slots or items between
 * the background and the labels.
 */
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
    // A filled slot under the mouse shows its item's name while nothing is carried.
    protected void extractTooltip(GuiGraphicsExtractor g, int x, int y) {
        if (menu.getCarried().isEmpty() && hoveredSlot != null && hoveredSlot.hasItem())
            g.setComponentTooltipForNextFrame(font, List.of(hoveredSlot.getItem().getHoverName()), x, y);
    }
    public void render(GuiGraphicsExtractor g, int mouseX, int mouseY, float a) {
        hoveredSlot = slotAt(mouseX, mouseY);
        extractBackground(g, mouseX, mouseY, a);
        extractLabels(g, mouseX, mouseY);
        extractTooltip(g, mouseX, mouseY);
    }
    private Slot slotAt(double mx, double my) {
        for (Slot s : menu.slots) if (mx >= leftPos + s.x && mx < leftPos + s.x + 16 && my >= topPos + s.y && my < topPos + s.y + 16) return s;
        return null;
    }
    // Buttons first, then the slot under the mouse; a click outside the panel throws what is carried.
    @Override public boolean mouseClicked(double mx, double my, int button) {
        if (super.mouseClicked(mx, my, button)) return true;
        Slot s = slotAt(mx, my);
        int index = s != null ? s.index : hasClickedOutside(mx, my, leftPos, topPos) ? -999 : -1;
        if (index != -1) minecraft.gameMode.handleContainerInput(menu.containerId, index, button, ContainerInput.PICKUP, minecraft.player);
        return true;
    }
    protected boolean hasClickedOutside(double mx, double my, int left, int top) {
        return mx < left || my < top || mx >= left + imageWidth || my >= top + imageHeight;
    }
    public T getMenu() { return menu; }
}
