// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its tests use.
package net.minecraft.world.level.block;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
public final class Blocks {
    public static final Block AIR = register("air"), TORCH = register("torch"), STONE = register("stone"), DIRT = register("dirt"), CHEST = register("chest");
    private static Block register(String name) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, new Block(BlockBehaviour.Properties.of().setId(key)));
    }
}
