package com.renretra.haversack.port;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/** Right-clicking a block; a result other than PASS cancels NeoForge's event with that result. */
@FunctionalInterface
public interface UseBlockCallback {
    Event<UseBlockCallback> EVENT = new Event<>();

    InteractionResult interact(Player player, Level level, InteractionHand hand, BlockHitResult hit);
}
