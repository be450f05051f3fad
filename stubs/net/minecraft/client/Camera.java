// Stand-in for Minecraft's Camera (nothing is rendered).
package net.minecraft.client;
public class Camera {}
