/*
 * Tests the charms of packs carried on the shared game. Each test puts a pack built with
 * PackMenuTest.pack into the player's inventory, arranges the world around the player, advances
 * ticks, then checks pack slots, inventory, entities and player state. Some tests advance ticks
 * with pass and some with GAME.tick. compacting and Smelting.pass are also called directly on
 * opened contents.
 */
package com.renretra.haversack;

import static com.renretra.haversack.Haversack.*;
import static com.renretra.haversack.PackMenuTest.pack;
import static com.renretra.haversack.WorldTest.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.item.ItemStack.EMPTY;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** J9: the charms of carried packs, every 10 server ticks (smelting every 100). */
class CharmsTest {
    /**
     * Spawns an item entity at height 64 and z 0.5. It is returned so the test can check isAlive
     * afterwards.
     */
    static ItemEntity drop(double x, ItemStack stack) {
        ItemEntity e = new ItemEntity(LEVEL, x, 64, 0.5, stack);
        LEVEL.addFreshEntity(e);
        return e;
    }

    @Test
    void charmsRunEveryTenTicksOnCarriedPacksButNotTheOpenOne() {
        // Each test passes its own value (1000, 1100, ...) and places its entities relative to it.
        reset(1000);
        // Iron has two charm slots: the gathering charm in the third does nothing.
        ItemStack pack = pack(IRON, st(MAGNET, 1), st(COMPACTING, 1), st(GATHERING, 1), st(IRON_INGOT, 9));
        INV.setItem(0, pack);
        INV.setItem(9, st(IRON_INGOT, 3));
        // near lies 7 along x and far lies 10 away; the orb lies 7 away on the other side. Only
        // near and the orb are expected to be pulled in.
        ItemEntity near = drop(1007, st(DIRT, 2)), far = drop(1010, st(DIRT, 1));
        var orb = new ExperienceOrb(LEVEL, 993, 64, 0.5, 7);
        LEVEL.addFreshEntity(orb);
        // Opens the pack. While it is open, ten ticks leave the drop alive and the ingots
        // uncompacted.
        P.useItem(MAIN_HAND);
        pass(10);
        assertTrue(near.isAlive() && slot(pack, 3).is(IRON_INGOT));
        P.closeContainer();
        // After closing, nine ticks are not enough; the charms run on the tenth.
        GAME.tick(9);
        assertTrue(near.isAlive());
        GAME.tick(1);
        assertFalse(near.isAlive() || orb.isAlive());
        assertTrue(far.isAlive());
        assertEquals(7, P.totalExperience);
        // The 2 dirt land in inventory slot 1, since slot 0 holds the pack.
        assertEquals(2, INV.getItem(1).getCount());
        // The 9 ingots in pack slot 3 became one iron block in slot 4, while the 3 ingots in
        // inventory slot 9 are left alone.
        assertTrue(slot(pack, 3).isEmpty() && slot(pack, 4).is(IRON_BLOCK));
        assertEquals(3, INV.getItem(9).getCount());
        // Sneaking pauses the magnet.
        P.shiftKeyDown = true;
        // Only 2 away, but the player is sneaking.
        ItemEntity later = drop(1002, st(DIRT, 1));
        pass(10);
        assertTrue(later.isAlive());
    }

    @Test
    void feedingCuresEatsByModeAndFeedsHurtPets() {
        reset(1100);
        ItemStack pack = pack(LEATHER, st(FEEDING, 1), EMPTY, EMPTY, st(HONEY_BOTTLE, 1), st(MILK_BUCKET, 1), st(BREAD, 10));
        INV.setItem(0, pack);
        P.addEffect(new MobEffectInstance(MobEffects.POISON, 200));
        P.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 200));
        // One cure per pass: honey removes poison first, leaving a glass bottle. Milk removes
        // weakness on the next pass, leaving a bucket.
        pass(10);
        assertFalse(P.hasEffect(MobEffects.POISON));
        assertTrue(P.hasEffect(MobEffects.WEAKNESS) && slot(pack, 3).is(GLASS_BOTTLE));
        pass(10);
        assertFalse(P.hasEffect(MobEffects.WEAKNESS));
        assertTrue(slot(pack, 4).is(BUCKET));
        // mode, food level, health, then the food level after a pass
        int[][] cases = {{FEED_NO_WASTE, 16, 20, 16}, {FEED_NO_WASTE, 15, 20, 20}, {FEED_ALWAYS_FULL, 19, 20, 20},
                {FEED_WHEN_HURT, 10, 20, 10}, {FEED_WHEN_HURT, 18, 15, 18}, {FEED_WHEN_HURT, 16, 15, 20}};
        // Mirrors pack slot 5: one bread is used for each case whose food level changed.
        int bread = 10;
        for (int[] c : cases) {
            CustomData.update(DataComponents.CUSTOM_DATA, pack, t -> t.putInt("feed", c[0]));
            P.getFoodData().setFoodLevel(c[1]);
            P.health = c[2];
            pass(10);
            assertEquals(c[3], P.getFoodData().getFoodLevel());
            if (c[3] != c[1]) bread--;
            assertEquals(bread, slot(pack, 5).getCount());
        }
        // Both animals are at 10 health, but only pet has an owner. The player is at full health,
        // so the one bread eaten in this pass heals the pet to 15.
        TamableAnimal pet = new TamableAnimal(LEVEL), stray = new TamableAnimal(LEVEL);
        for (var a : new TamableAnimal[]{stray, pet}) {
            a.x = 1103; a.y = 64; a.health = 10;
            LEVEL.addFreshEntity(a);
        }
        pet.owner = P;
        P.health = 20;
        pass(10);
        assertEquals(15, pet.health);
        assertEquals(10, stray.health);
        assertEquals(bread - 1, slot(pack, 5).getCount());
        assertTrue(LEVEL.particles.contains(ParticleTypes.HEART));
    }

    @Test
    void restockingRefillsWhatBrokeAndTopsUpStacks() {
        reset(1200);
        ItemStack worn = st(IRON_PICKAXE, 1), fine = st(IRON_SHOVEL, 1);
        // An iron tool has 250 durability, so the pickaxe has 250 - 240 = 10 left and the shovel
        // 11.
        worn.set(DataComponents.DAMAGE, 240);
        fine.set(DataComponents.DAMAGE, 239);
        INV.setItem(0, worn);
        INV.setItem(1, fine);
        // Torches in the off hand (40) and in main inventory slot 20.
        INV.setItem(40, st(TORCH, 10));
        INV.setItem(20, st(TORCH, 10));
        ItemStack pack = pack(LEATHER, st(RESTOCKING, 1), EMPTY, EMPTY, st(IRON_SHOVEL, 1), st(IRON_PICKAXE, 1), st(TORCH, 60));
        INV.setItem(9, pack);
        pass(10);
        // Only the off-hand stack is topped up: 64 - 10 = 54 torches leave the pack's 60, leaving
        // 6.
        assertEquals(64, INV.getItem(40).getCount());
        assertEquals(10, INV.getItem(20).getCount());
        assertEquals(6, slot(pack, 5).getCount());
        pass(10);
        // While the watched tool is still in its slot, it is not replaced.
        assertSame(worn, INV.getItem(0));
        // Both tools break: only the one with 10 or less left was watched.
        INV.setItem(0, EMPTY);
        INV.setItem(1, EMPTY);
        pass(10);
        // The pickaxe in pack slot 4 replaces the broken one, undamaged.
        assertEquals(0, INV.getItem(0).getDamageValue());
        assertTrue(INV.getItem(1).isEmpty() && slot(pack, 4).isEmpty());
    }

    @Test
    void gatheringVoidAndOverflow() {
        reset(1300);
        ItemStack charm = st(VOID, 1);
        INV.setItem(0, charm);
        INV.setItem(40, st(DIRT, 3));
        // The void charm is used once while 3 dirt sit in the off hand, before it goes onto the
        // pack's rail.
        P.useItem(MAIN_HAND);
        ItemStack pack = pack(IRON, st(GATHERING, 1), charm, EMPTY, st(STONE, 1), st(DIRT, 5));
        INV.setItem(0, pack);
        INV.setItem(1, st(STONE, 4));
        INV.setItem(2, st(DIRT, 3));
        INV.setItem(9, st(STONE, 10));
        INV.setItem(10, st(DIRT, 3));
        INV.setItem(11, st(BREAD, 2));
        ItemEntity torches = drop(1300.5, st(TORCH, 5));
        pass(10);
        assertTrue(torches.isAlive());
        // Stone from slot 9 joins the pack's stone: 1 + 10 = 11. The dirt from slot 10 and the
        // pack's 5 dirt are gone.
        assertEquals(11, slot(pack, 3).getCount());
        assertTrue(slot(pack, 4).isEmpty() && INV.getItem(9).isEmpty() && INV.getItem(10).isEmpty());
        // Pairs of slot and expected count. The hotbar stacks, the bread in slot 11 and the
        // off-hand dirt keep their counts.
        int[] kept = {1, 4, 2, 3, 11, 2, 40, 3};
        for (int i = 0; i < kept.length; i += 2) assertEquals(kept[i + 1], INV.getItem(kept[i]).getCount());
        // A full inventory: a drop it can still stack onto stays, another goes into the pack.
        for (int i = 0; i < 36; i++) if (INV.getItem(i).isEmpty()) INV.setItem(i, st(CHEST, 64));
        ItemEntity bread = drop(1300.5, st(BREAD, 3)), other = drop(1300.5, st(LEATHER, 1));
        pass(10);
        // Bread can still stack onto slot 11 and stays; the leather stays too; the 5 torches go
        // into the emptied pack slot 4.
        assertTrue(bread.isAlive() && other.isAlive());
        assertFalse(torches.isAlive());
        assertEquals(5, slot(pack, 4).getCount());
    }

    @Test
    void lightingPlacesATorchInADarkCoveredSpotWithGround() {
        reset(1400);
        // Each pass before the last breaks one condition (open sky, light 8, sneaking, no ground);
        // the torch count shows that none of them placed a torch.
        var feet = P.blockPosition();
        ItemStack pack = pack(LEATHER, st(LIGHTING, 1), EMPTY, EMPTY, st(TORCH, 3));
        INV.setItem(0, pack);
        var stone = Blocks.STONE.defaultBlockState();
        LEVEL.setBlockAndUpdate(feet.below(), stone);
        LEVEL.blockLight.put(feet, 7);
        pass(10); // open sky
        LEVEL.setBlockAndUpdate(feet.above().above(), stone);
        LEVEL.blockLight.put(feet, 8);
        pass(10); // lit
        LEVEL.blockLight.put(feet, 7);
        P.shiftKeyDown = true;
        pass(10);
        P.shiftKeyDown = false;
        LEVEL.setBlockAndUpdate(feet.below(), Blocks.AIR.defaultBlockState());
        pass(10); // no ground
        assertEquals(3, slot(pack, 3).getCount());
        LEVEL.setBlockAndUpdate(feet.below(), stone);
        pass(10);
        assertSame(Blocks.TORCH, LEVEL.getBlockState(feet).getBlock());
        assertEquals(2, slot(pack, 3).getCount());
    }

    @Test
    void compactingNeedsTheBlockToCraftBackIntoNine() {
        // packed gives the block for an item only when that block crafts back into nine of it;
        // melon slices and stone give AIR.
        assertSame(IRON_BLOCK, packed(LEVEL, IRON_INGOT));
        assertSame(AIR, packed(LEVEL, MELON_SLICE));
        assertSame(AIR, packed(LEVEL, STONE));
        Contents c = open(pack(LEATHER, EMPTY, EMPTY, EMPTY, st(IRON_INGOT, 5), st(IRON_INGOT, 7), st(MELON_SLICE, 9), EMPTY, st(IRON_BLOCK, 1)));
        // The ingots in slots 3 and 4 total 5 + 7 = 12. One block goes to slot 7, raising it from
        // 1 to 2, and 3 ingots stay in slot 4. The 9 melon slices are left alone.
        compact(LEVEL, c);
        assertTrue(c.getItem(3).isEmpty() && c.getItem(6).isEmpty());
        assertEquals(3, c.getItem(4).getCount());
        assertEquals(9, c.getItem(5).getCount());
        assertEquals(2, c.getItem(7).getCount());
    }

    @Test
    void smeltingEveryHundredTicksBurnsPackFuelAndCarriesTheRest() {
        reset(1500);
        var id = P.getUUID();
        ItemStack pack = pack(IRON, st(SMELTING, 1), EMPTY, EMPTY, st(BEEF, 1), st(RAW_IRON, 3), st(COAL, 1));
        INV.setItem(0, pack);
        // Stops one tick before a multiple of 100. For example, a count of 1234 gives 99 - 34 = 65
        // ticks, reaching 1299.
        GAME.tick(99 - GAME.server.getTickCount() % 100);
        assertEquals(3, slot(pack, 4).getCount());
        GAME.tick(1);
        // Iron has 3 rows: 3 a pass, blasted or else smoked; one coal smelts 8.
        assertTrue(slot(pack, 3).is(COOKED_BEEF));
        assertEquals(1, slot(pack, 4).getCount());
        assertEquals(2, slot(pack, 5).getCount());
        // One coal smelts 8 and three items were smelted, so 8 - 3 = 5 burn is left.
        assertEquals(5, Smelting.burn(id));
        assertTrue(LEVEL.sounds.contains(SoundEvents.FURNACE_FIRE_CRACKLE));
        // Room for five ingots (a partial stack): the leftover burn smelts them, no fuel is burned.
        Contents c = open(pack(LEATHER));
        // Stone fills every slot from 6 on, so the only room for output is the partial ingot
        // stack: 64 - 59 = 5.
        for (int i = 6; i < c.getContainerSize(); i++) c.setItem(i, st(STONE, 64));
        c.setItem(3, st(RAW_IRON, 6));
        c.setItem(4, st(IRON_INGOT, 59));
        c.setItem(5, st(BLAZE_ROD, 1));
        c.setItem(20, st(COAL, 1));
        // The 5 burn left over covers the 5 smelts, dropping to 0, so the coal in slot 20 is not
        // used.
        assertEquals(5, Smelting.pass(P, c, 10));
        assertEquals(0, Smelting.burn(id));
        assertEquals(1, c.getItem(20).getCount());
        // Fuel is taken from the last slot first.
        c.setItem(6, EMPTY);
        // One raw iron is left (6 - 5). The coal in slot 20 is burned before the blaze rod in slot
        // 5, leaving 8 - 1 = 7.
        assertEquals(1, Smelting.pass(P, c, 10));
        assertEquals(7, Smelting.burn(id));
        assertTrue(c.getItem(20).isEmpty() && c.getItem(5).is(BLAZE_ROD));
    }
}
