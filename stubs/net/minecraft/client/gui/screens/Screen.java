// Stand-in for Minecraft's Screen: title, size, widgets, init, tick and clicks on its buttons.
package net.minecraft.client.gui.screens;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
/**
 * Clicks here reach only Buttons among the renderables, with no focus or dragging, unlike
 * Minecraft, which passes them to every child listener.
 */
public class Screen {
    protected Minecraft minecraft;
    protected Font font;
    protected final Component title;
    public int width, height;
    public final List<Object> renderables = new ArrayList<>();
    protected Screen(Component title) { this.title = title; }
    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft; this.font = minecraft.font; this.width = width; this.height = height;
        renderables.clear();
        init();
    }
    protected void init() {}
    protected <T> T addRenderableWidget(T widget) { renderables.add(widget); return widget; }
    public void tick() {}
    // The first visible button under the mouse is pressed.
    public boolean mouseClicked(double mx, double my, int button) {
        for (Object w : renderables) if (w instanceof Button b && b.isMouseOver(mx, my)) { b.onPress(); return true; }
        return false;
    }
}
