// Stand-in for Minecraft's Button: bounds, message, tooltip, visibility and press action.
package net.minecraft.client.gui.components;
import net.minecraft.network.chat.Component;
/**
 * Position and size are fixed once built here, unlike Minecraft's widgets, which can be moved and
 * resized, and isMouseOver ignores the active flag that Minecraft's check also requires.
 */
public class Button {
    private final int x, y, width, height;
    private final OnPress onPress;
    private Component message;
    private Tooltip tooltip;
    public boolean visible = true;
    protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message; this.onPress = onPress;
    }
    public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }
    public Component getMessage() { return message; }
    public void setMessage(Component message) { this.message = message; }
    public Tooltip getTooltip() { return tooltip; }
    public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public boolean isMouseOver(double mx, double my) { return visible && mx >= x && my >= y && mx < x + width && my < y + height; }
    public void onPress() { onPress.onPress(this); }
    public interface OnPress { void onPress(Button button); }
    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width = 150, height = 20;
        Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }
        public Builder bounds(int x, int y, int width, int height) { this.x = x; this.y = y; this.width = width; this.height = height; return this; }
        public Button build() { return new Button(x, y, width, height, message, onPress); }
    }
}
