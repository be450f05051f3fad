// Stand-in for Minecraft's BlockBehaviour: block settings and the hooks blocks override.
package net.minecraft.world.level.block.state;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
public abstract class BlockBehaviour {
    protected final Properties properties;
    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    protected BlockState rotate(BlockState state, Rotation rotation) { return state; }
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return new VoxelShape(); }
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }
    public static class Properties {
        ResourceKey<Block> id;
        MapColor mapColor;
        float destroyTime, explosionResistance;
        SoundType soundType;
        boolean noOcclusion, noLootTable, requiresCorrectToolForDrops;
        public static Properties of() { return new Properties(); }
        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }
        public Properties mapColor(MapColor color) { mapColor = color; return this; }
        public Properties strength(float destroyTime, float explosionResistance) { this.destroyTime = destroyTime; this.explosionResistance = explosionResistance; return this; }
        public Properties sound(SoundType sound) { soundType = sound; return this; }
        public Properties noOcclusion() { noOcclusion = true; return this; }
        public Properties noLootTable() { noLootTable = true; return this; }
        public Properties requiresCorrectToolForDrops() { requiresCorrectToolForDrops = true; return this; }
    }
}
