// Stand-in for Minecraft's GuiGraphics (nothing is rendered).
package net.minecraft.client.gui;
public class GuiGraphics {}
