// Stand-in for Minecraft's VoxelShape: a block's outline (no geometry kept).
package net.minecraft.world.phys.shapes;
public class VoxelShape {}
