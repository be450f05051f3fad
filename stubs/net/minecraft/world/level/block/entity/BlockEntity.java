// Stand-in for Minecraft's BlockEntity: data kept at a block position, saved and loaded by key.
package net.minecraft.world.level.block.entity;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
public class BlockEntity {
    protected Level level;
    private final BlockPos pos;
    private BlockState blockState;
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.pos = pos; blockState = state; }
    public Level getLevel() { return level; }
    public BlockPos getBlockPos() { return pos; }
    public void setLevel(Level level) { this.level = level; }
    public BlockState getBlockState() { return blockState; }
    public void setBlockState(BlockState state) { blockState = state; }
    /**
     * Does nothing in this stub, unlike Minecraft, where it marks the chunk as needing a save.
     */
    public void setChanged() {}
    protected void saveAdditional(ValueOutput output) {}
    protected void loadAdditional(ValueInput input) {}
    public final Map<String, Object> saveWithoutMetadata() { ValueOutput out = new ValueOutput(); saveAdditional(out); return out.values; }
    public final void loadWithComponents(ValueInput input) { loadAdditional(input); }
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {}
}
