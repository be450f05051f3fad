package com.renretra.haversack.port;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Right-clicking with an item; a result other than PASS cancels NeoForge's event with that result. */
@FunctionalInterface
public interface UseItemCallback {
    Event<UseItemCallback> EVENT = new Event<>();

    InteractionResult interact(Player player, Level level, InteractionHand hand);
}
