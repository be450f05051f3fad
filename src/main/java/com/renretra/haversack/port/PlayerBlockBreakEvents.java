package com.renretra.haversack.port;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Fabric-style block break event, driven by NeoForge's BreakBlockEvent. */
public final class PlayerBlockBreakEvents {
    /** Return false to cancel the break. */
    public static final Event<Before> BEFORE = new Event<>();

    @FunctionalInterface
    public interface Before {
        boolean beforeBlockBreak(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity);
    }
}
