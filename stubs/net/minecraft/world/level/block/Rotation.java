// Stand-in for Minecraft's Rotation: a block rotation; nothing here rotates blocks, so it has no values.
package net.minecraft.world.level.block;
import net.minecraft.core.Direction;
public enum Rotation {
    ;
    public Direction rotate(Direction d) { return d; }
}
