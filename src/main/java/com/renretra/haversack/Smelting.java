package com.renretra.haversack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;

/**
 * Auto-smelting for the haversack: items in storage with a blasting or smoking recipe are
 * cooked in place, burning fuel items carried in the pack.
 */
public final class Smelting {
    private Smelting() {}

    /** Ticks between smelting passes. */
    public static final int EVERY_TICKS = 100;

    /** Fuel items and how many items each one smelts. */
    private static final Map<Item, Integer> FUEL = Map.of(
            Items.COAL, 8, Items.CHARCOAL, 8,
            Items.BLAZE_ROD, 12, Items.DRIED_KELP_BLOCK, 20, Items.COAL_BLOCK, 80);

    /**
     * Results are cached per item, including the empty stack for items with no recipe, so a
     * missing recipe is looked up only once per server.
     */
    private static final Map<Item, ItemStack> KNOWN = new HashMap<>();
    /**
     * Per player, the number of items their already burned fuel can still smelt. Partly used fuel
     * carries over between passes.
     */
    private static final Map<UUID, Integer> BURN = new HashMap<>();
    private static MinecraftServer server;

    /** Items the player's current fuel can still smelt. */
    public static int burn(UUID player) {
        return BURN.getOrDefault(player, 0);
    }

    /**
     * The blasting result of an item, else its smoking result, or empty if it has neither.
     * Cached per item; the cache and burn state reset when the server changes.
     */
    public static ItemStack result(ServerLevel level, Item item) {
        // A different server instance may have different recipes. Cached results and burn counts
        // from the previous one are dropped together.
        if (server != level.getServer()) {
            server = level.getServer();
            KNOWN.clear();
            BURN.clear();
        }
        ItemStack known = KNOWN.get(item);
        if (known == null) {
            SingleRecipeInput in = new SingleRecipeInput(new ItemStack(item));
            RecipeManager recipes = level.getServer().getRecipeManager();
            known = new ItemStack(item).isDamageableItem()
                    ? ItemStack.EMPTY  // damageable items are never smelted
                    : recipes.getRecipeFor(RecipeType.BLASTING, in, level)
                            .map(r -> r.value().assemble(in))
                            .or(() -> recipes.getRecipeFor(RecipeType.SMOKING, in, level)
                                    .map(r -> r.value().assemble(in)))
                            .orElse(ItemStack.EMPTY)
                            .copy();
            KNOWN.put(item, known);
        }
        return known;
    }

    /** Can this stack squeeze into the storage slots (from slot 3 on) right now? */
    private static boolean fits(Haversack.Contents c, ItemStack s) {
        int room = 0;
        // The scan stops once the partial stacks already give enough room. Example: 8 items
        // against partial stacks of 60/64 and 62/64 gives 4 + 2 = 6, which is too little unless an
        // empty slot is found.
        for (int i = Haversack.CHARMS; i < c.getContainerSize() && room < s.getCount(); i++) {
            ItemStack t = c.getItem(i);
            if (t.isEmpty()) return true;  // a free slot exists: anything fits
            if (ItemStack.isSameItemSameComponents(t, s)) room += t.getMaxStackSize() - t.getCount();
        }
        return room >= s.getCount();
    }

    /** Consumes one fuel item from storage, searching from the last slot; returns how many items it smelts, or 0. */
    private static int fuel(Haversack.Contents c) {
        // Slot 3 onward only, matching the storage range used by fits and pass.
        for (int i = c.getContainerSize() - 1; i >= Haversack.CHARMS; i--) {
            ItemStack s = c.getItem(i);
            Integer smelts = s.isEmpty() ? null : FUEL.get(s.getItem());
            if (smelts != null) {
                s.shrink(1);
                return smelts;
            }
        }
        return 0;
    }

    /**
     * Smelts up to {@code max} items from storage while fuel and room last, inserting the
     * results back into the pack. Returns the number of items smelted.
     */
    public static int pass(ServerPlayer player, Haversack.Contents c, int max) {
        ServerLevel level = player.level();
        int burn = burn(player.getUUID());
        int before = burn, done = 0;
        stacks:
        for (int i = Haversack.CHARMS; i < c.getContainerSize(); i++) {
            ItemStack s = c.getItem(i);
            ItemStack out = s.isEmpty() ? ItemStack.EMPTY : result(level, s.getItem());
            if (out.isEmpty()) continue;
            // fits is checked again before every item because each insert uses up room.
            while (done < max && !s.isEmpty() && fits(c, out)) {
                // Fuel is only consumed when the remaining burn reaches zero. Example: one coal
                // gives 8; smelting 3 leaves 5 for the next pass.
                if (burn <= 0) burn = fuel(c);
                // This leaves the outer slot loop as well, so no later stack is tried without
                // fuel.
                if (burn <= 0) break stacks;  // no fuel left in the pack
                s.shrink(1);
                burn--;
                done++;
                Haversack.insert(c, out.copy());
            }
            // The max limit applies across all stacks, not per stack.
            if (done >= max) break;
        }
        // The map is written only when the count changed, so players who never burned fuel get no
        // entry.
        if (burn != before) BURN.put(player.getUUID(), burn);
        // Marking the contents changed and playing the smoke and sound happen only when something
        // was smelted.
        if (done > 0) {
            c.setChanged();
            level.sendParticles(ParticleTypes.SMOKE, player.getX(), player.getY() + 1.2,
                    player.getZ(), 3, 0.2, 0.2, 0.2, 0.01);
            level.playSound(null, player.blockPosition(), SoundEvents.FURNACE_FIRE_CRACKLE,
                    SoundSource.PLAYERS, 0.4F, 1.2F);
        }
        return done;
    }
}
