// Stand-in for Minecraft's BlockState: a block with a value for each of its properties.
package net.minecraft.world.level.block.state;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
public record BlockState(Block block, Map<Property<?>, Object> values) {
    public Block getBlock() { return block; }
    /**
     * Adds even a property the block lacks, which Minecraft rejects with an exception.
     */
    public <T, V extends T> BlockState setValue(Property<T> property, V value) { Map<Property<?>, Object> m = new HashMap<>(values); m.put(property, value); return new BlockState(block, m); }
    /**
     * A missing property gives null here; Minecraft throws instead.
     */
    @SuppressWarnings("unchecked") public <T> T getValue(Property<T> property) { return (T) values.get(property); }
    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) { return block.useWithoutItem(this, level, hit.getBlockPos(), player, hit); }
    public boolean isAir() { return block == Blocks.AIR; }
    public boolean requiresCorrectToolForDrops() { return block.properties.requiresCorrectToolForDrops; }
    // A torch needs a block under it; everything else stays.
    public boolean canSurvive(LevelReader level, BlockPos pos) { return block != Blocks.TORCH || !level.getBlockState(pos.below()).isAir(); }
}
