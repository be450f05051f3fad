// Stand-in for Minecraft's NBT Tag: a copyable tag value.
package net.minecraft.nbt;

public interface Tag { Tag copy(); }
