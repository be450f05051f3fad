// Stand-in for Minecraft's MultiBufferSource (nothing is rendered).
package net.minecraft.client.renderer;
public class MultiBufferSource {}
