// Stand-in for Minecraft's Block: its state definition and default state.
package net.minecraft.world.level.block;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.VoxelShape;
public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultState;
    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
        createBlockStateDefinition(builder);
        stateDefinition = builder.create(values -> new BlockState(this, values));
        defaultState = stateDefinition.any();
    }
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
    protected final void registerDefaultState(BlockState state) { defaultState = state; }
    public final BlockState defaultBlockState() { return defaultState; }
    /**
     * The bounds are ignored in this stub, unlike Minecraft, which builds a cuboid from them.
     */
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) { return new VoxelShape(); }
    /**
     * Always air in this stub, unlike Minecraft, which returns the block's own item when it has
     * one.
     */
    @Override public Item asItem() { return Items.AIR; }
}
