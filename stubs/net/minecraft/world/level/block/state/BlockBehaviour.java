// Stand-in for Minecraft's BlockBehaviour: block settings and the hooks blocks override.
package net.minecraft.world.level.block.state;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
public abstract class BlockBehaviour {
    protected final Properties properties;
    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }
    // Only the setting something reads is kept.
    public static class Properties {
        boolean requiresCorrectToolForDrops;
        public static Properties of() { return new Properties(); }
        /**
         * Ignored here, while Minecraft keeps the id to name the block and find its loot table.
         */
        public Properties setId(ResourceKey<Block> id) { return this; }
        public Properties mapColor(MapColor color) { return this; }
        public Properties strength(float destroyTime, float explosionResistance) { return this; }
        public Properties sound(SoundType sound) { return this; }
        public Properties noOcclusion() { return this; }
        public Properties noLootTable() { return this; }
        public Properties requiresCorrectToolForDrops() { requiresCorrectToolForDrops = true; return this; }
    }
}
