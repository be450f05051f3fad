// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its tests use.
package net.minecraft.world.level.block;
import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
public final class Blocks {
    /**
     * Only these six blocks exist in this stub, and the torch is a plain Block rather than
     * Minecraft's TorchBlock.
     */
    public static final Block AIR = register("air", Block::new, false), TORCH = register("torch", Block::new, false), DIRT = register("dirt", Block::new, false),
            STONE = register("stone", Block::new, true), OBSIDIAN = register("obsidian", Block::new, true), CHEST = register("chest", ChestBlock::new, false);
    private static Block register(String name, Function<BlockBehaviour.Properties, Block> block, boolean needsTool) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        BlockBehaviour.Properties p = BlockBehaviour.Properties.of().setId(key);
        return Registry.register(BuiltInRegistries.BLOCK, key, block.apply(needsTool ? p.requiresCorrectToolForDrops() : p));
    }
}
