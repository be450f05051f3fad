package com.renretra.haversack.port;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/** Right-clicking an entity; a result other than PASS cancels NeoForge's event with that result. */
@FunctionalInterface
public interface UseEntityCallback {
    Event<UseEntityCallback> EVENT = new Event<>();

    /** The hit result is always null on this port. */
    InteractionResult interact(Player player, Level level, InteractionHand hand, Entity entity, EntityHitResult hit);
}
