// Stand-in for Minecraft's DeltaTracker (nothing is rendered).
package net.minecraft.client;
public class DeltaTracker {}
