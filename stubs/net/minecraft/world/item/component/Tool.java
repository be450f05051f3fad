// Stand-in for Minecraft's Tool component: mining speed on the blocks a tool mines, and the blocks it gets drops from.
package net.minecraft.world.item.component;

import java.util.Set;
import net.minecraft.world.level.block.Block;

public record Tool(float speed, Set<Block> mines, Set<Block> drops) {}
