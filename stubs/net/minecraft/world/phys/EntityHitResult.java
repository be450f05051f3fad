// Stand-in for Minecraft's EntityHitResult: an entity that was hit.
package net.minecraft.world.phys;
public class EntityHitResult {}
