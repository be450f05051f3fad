// Stand-in for Minecraft's UseRemainder: marks an item that leaves a stack after use.
package net.minecraft.world.item.component;

public record UseRemainder() {}
