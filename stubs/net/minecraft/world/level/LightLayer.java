// Stand-in for Minecraft's LightLayer: block light (the only layer read).
package net.minecraft.world.level;
public enum LightLayer { BLOCK }
