// Stand-in for Minecraft's LevelAccessor: a level as world events see it.
package net.minecraft.world.level;
public interface LevelAccessor extends LevelReader {}
