// Stand-in for Minecraft's GuiGraphicsExtractor: records each draw call in `calls` instead of drawing.
package net.minecraft.client.gui;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
public class GuiGraphicsExtractor {
    public final List<Object> calls = new ArrayList<>();
    public record Blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {}
    public record Text(Component text, int x, int y, int colour, boolean shadow) {}
    public record Tooltip(List<Component> lines, int x, int y) {}
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int w, int h, int texW, int texH) { calls.add(new Blit(pipeline, texture, x, y, u, v, w, h, texW, texH)); }
    public void text(Font font, Component text, int x, int y, int colour, boolean shadow) { calls.add(new Text(text, x, y, colour, shadow)); }
    public void setComponentTooltipForNextFrame(Font font, List<Component> lines, int x, int y) { calls.add(new Tooltip(lines, x, y)); }
}
