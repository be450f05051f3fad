/*
 * Collects a block entity factory and its valid blocks, then build() hands both to the vanilla
 * BlockEntityType constructor, with the blocks as a set.
 */
package com.renretra.haversack.port;

import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Fabric-style block entity type builder over the vanilla constructor. */
public final class FabricBlockEntityTypeBuilder<T extends BlockEntity> {
    private final BlockEntityType.BlockEntitySupplier<T> factory;
    /**
     * The varargs array as the caller passed it.
     */
    private final Block[] blocks;

    private FabricBlockEntityTypeBuilder(BlockEntityType.BlockEntitySupplier<T> factory, Block[] blocks) {
        this.factory = factory;
        this.blocks = blocks;
    }

    public static <T extends BlockEntity> FabricBlockEntityTypeBuilder<T> create(
            BlockEntityType.BlockEntitySupplier<T> factory, Block... blocks) {
        return new FabricBlockEntityTypeBuilder<>(factory, blocks);
    }

    public BlockEntityType<T> build() {
        // Set.of throws if a block appears twice or is null. Each call builds a new, separate
        // type.
        return new BlockEntityType<>(factory, Set.of(blocks));
    }
}
