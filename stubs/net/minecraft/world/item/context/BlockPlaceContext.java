// Stand-in for Minecraft's BlockPlaceContext: where a use would place a block (the clicked air block, else beside it).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos pos;
    public BlockPlaceContext(UseOnContext c) {
        super(c.level, c.player, c.hand, c.stack, c.hit);
        BlockPos at = hit.getBlockPos();
        pos = level.getBlockState(at).isAir() ? at : at.relative(hit.getDirection());
    }
    public BlockPos getClickedPos() { return pos; }
    public boolean canPlace() { return level.getBlockState(pos).isAir(); }
}
