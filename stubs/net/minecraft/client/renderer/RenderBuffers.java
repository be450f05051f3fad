// Stand-in for Minecraft's RenderBuffers: hands out one buffer source.
package net.minecraft.client.renderer;
public class RenderBuffers {
    private final MultiBufferSource bufferSource = new MultiBufferSource();
    public MultiBufferSource bufferSource() { return bufferSource; }
}
