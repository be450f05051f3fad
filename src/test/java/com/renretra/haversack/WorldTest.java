/*
 * Uses one shared server player to drive the pack through ordinary world actions. These are
 * sneak-using on a chest to unload matching items, the unload and insert helpers on plain
 * containers, placing the pack as a block, the void charm's toggle list, and swapping tools in
 * from the pack when a block starts breaking. Each world test calls reset with its own x (100,
 * 200, 300, 400), so placed blocks and dropped items from one test lie apart from those of
 * another. The helper pack(...) builds a pack stack whose later arguments fill slots 0, 1, 2 and
 * onward in order, and slot reopens the pack to read one slot back.
 */
package com.renretra.haversack;

import static com.renretra.haversack.Haversack.*;
import static com.renretra.haversack.PackMenuTest.pack;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.item.ItemStack.EMPTY;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import com.renretra.haversack.example.Start;
import java.util.List;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

/** J7, J8, J10, J11: a player unloads, places, lists junk and swaps tools in the stand-in world. */
class WorldTest {
    static final Start GAME = Start.game();
    /**
     * The player, its level and its inventory are static, so every test must call reset before it
     * relies on the player's state.
     */
    static final ServerPlayer P = GAME.player;
    static final ServerLevel LEVEL = P.level();
    static final Inventory INV = P.getInventory();

    /** The shared player stands at x, carries nothing, has no menu, messages or effects, fed and well. */
    static void reset(int x) {
        PackMenuTest.reset();
        P.removeAllEffects();
        P.getFoodData().setFoodLevel(20);
        // Sneaking and health are cleared here because some tests set them and leave them changed.
        P.shiftKeyDown = false; P.health = 20;
        // The + 0.5 puts the player at the centre of block column x, next to the blocks each test
        // places.
        P.x = x + 0.5; P.y = 64; P.z = 0.5;
    }

    /**
     * Opens the stack afresh on each call, so every read shows what is stored on the pack at that
     * moment.
     */
    static ItemStack slot(ItemStack pack, int i) { return open(pack).getItem(i); }

    static ItemStack st(ItemLike item, int count) { return new ItemStack(item, count); }

    /** Runs the server to its next tick that is a multiple of every. */
    static void pass(int every) { GAME.tick(every - GAME.server.getTickCount() % every); }

    /**
     * Builds a hit on the top face of pos, which the tests use both to use a block and to place
     * onto it.
     */
    static BlockHitResult top(BlockPos pos) { return new BlockHitResult(new Vec3(pos.x(), pos.y() + 1, pos.z()), Direction.UP, pos, false); }

    @Test
    void sneakUseOnAChestUnloadsWhatItAlreadyHolds() {
        reset(100);
        BlockPos at = new BlockPos(100, 64, 2);
        LEVEL.setBlockAndUpdate(at, Blocks.CHEST.defaultBlockState());
        Container chest = (Container) LEVEL.getBlockEntity(at);
        chest.setItem(5, st(DIRT, 1));
        // Slots 0-2 are left empty, slot 3 holds 5 stone and slot 4 holds 1 dirt.
        ItemStack pack = pack(LEATHER, EMPTY, EMPTY, EMPTY, st(STONE, 5), st(DIRT, 1));
        INV.setItem(0, pack);
        P.shiftKeyDown = true;
        // The first use moves the single dirt, because the chest already holds dirt. The second
        // use finds nothing to move, because the chest holds no stone.
        P.useItemOn(MAIN_HAND, top(at));
        P.useItemOn(MAIN_HAND, top(at));
        assertEquals("[Unloaded 1 item into the chest, Nothing in the pack matches this chest]", P.messages.toString());
        assertEquals(2, chest.getItem(5).getCount());
        assertTrue(slot(pack, 4).isEmpty());
        assertEquals(5, slot(pack, 3).getCount());
        // No block appears above the chest, so sneak-using on a container unloads instead of
        // placing the pack.
        assertTrue(LEVEL.getBlockState(at.above()).isAir());
    }

    @Test
    void unloadAndInsertKeepWhatDoesNotFit() {
        SimpleContainer chest = new SimpleContainer(1);
        chest.setItem(0, st(DIRT, 60));
        Contents c = open(pack(LEATHER, EMPTY, EMPTY, EMPTY, st(DIRT, 10), st(STONE, 3)));
        // The chest's only slot holds 60 dirt, so just 4 fit and unload returns 4; the stone finds
        // no room.
        assertEquals(4, unload(c, chest));
        assertEquals(64, chest.getItem(0).getCount());
        // Slot 3 had 10 dirt, gave 4 to the chest and keeps 6.
        assertEquals(6, c.getItem(3).getCount());
        // Matching stacks are topped up first, then each empty slot takes a full stack.
        ItemStack more = st(DIRT, 1100);
        // Slot 3 takes 58 to reach 64, then 16 empty slots take 64 each, up to slot 20. That
        // leaves 1100 - 58 - 1024 = 18 in the stack passed in, which insert shrinks in place.
        insert(c, more);
        assertEquals(64, c.getItem(20).getCount());
        assertEquals(1100 - 58 - 16 * 64, more.getCount());
    }

    @Test
    void sneakUsePlacesThePackWhichOpensFeedsHoppersSavesAndDrops() {
        reset(200);
        BlockPos ground = new BlockPos(200, 63, 3), at = ground.above();
        LEVEL.setBlockAndUpdate(ground, Blocks.STONE.defaultBlockState());
        // The magnet sits in charm slot 0 and 7 dirt sit in slot 3.
        ItemStack held = pack(DIAMOND, st(MAGNET, 1), EMPTY, EMPTY, st(DIRT, 7));
        INV.setItem(0, held);
        P.shiftKeyDown = true;
        P.facing = Direction.EAST;
        P.useItemOn(MAIN_HAND, top(ground));
        var state = LEVEL.getBlockState(at);
        assertSame(DIAMOND, state.getBlock().asItem());
        // The player faces east, so the placed pack faces west, back toward the player.
        assertEquals(Direction.WEST, state.getValue(BlockStateProperties.HORIZONTAL_FACING));
        assertTrue(held.isEmpty());
        var be = (PackBlockEntity) LEVEL.getBlockEntity(at);

        P.shiftKeyDown = false;
        P.useItemOn(MAIN_HAND, top(at));
        // A diamond pack opens with 4 rows.
        assertEquals(4, ((Menu) P.containerMenu).rows);

        var hopper = (Container) HopperBlockEntity.getContainerAt(LEVEL, at);
        // 36 is 4 rows of 9; the magnet is not at index 0, so hoppers see only the storage slots,
        // starting with the dirt.
        assertEquals(36, hopper.getContainerSize());
        assertEquals(7, hopper.getItem(0).getCount());
        ItemStack other = st(LEATHER, 1);
        // The leather stack is refused and handed back as the very same object. The 2 stone are
        // taken in full and land at index 1.
        assertSame(other, HopperBlockEntity.addItem(null, hopper, other, null));
        assertTrue(HopperBlockEntity.addItem(null, hopper, st(STONE, 2), null).isEmpty());

        PackBlockEntity loaded = BLOCK_ENTITY.create(at, state);
        // This is a save-and-load round trip into a fresh block entity built from the same state.
        loaded.loadWithComponents(new ValueInput(be.saveWithoutMetadata()));
        assertNotSame(be.pack(), loaded.pack());
        // The reloaded pack is a separate stack with equal contents, and it still holds the 2
        // stone the hopper added.
        assertTrue(ItemStack.isSameItemSameComponents(be.pack(), loaded.pack()));
        assertEquals(2, loaded.getItem(1).getCount());

        assertTrue(P.destroyBlock(at));
        // One tick lets the server notice that the block is gone and close the open menu.
        GAME.tick(1);
        assertSame(P.inventoryMenu, P.containerMenu, "the menu closes with the block gone");
        // The box is the single block space the pack stood in, so only its own drop is counted.
        List<ItemEntity> drops = LEVEL.getEntitiesOfClass(ItemEntity.class, new AABB(200, 64, 3, 201, 65, 4), e -> true);
        assertEquals(1, drops.size());
        assertTrue(ItemStack.isSameItemSameComponents(loaded.pack(), drops.get(0).getItem()));
    }

    @Test
    void voidCharmTogglesTheOtherHandsItemButNeverAPack() {
        reset(300);
        ItemStack charm = st(VOID, 1);
        INV.setItem(0, charm);
        // The list runs dirt on, stone on, dirt off again. The iron pack and the empty hand both
        // pass and leave the list and the messages unchanged.
        for (ItemStack other : List.of(st(DIRT, 1), st(STONE, 1), st(DIRT, 1), st(IRON, 1), EMPTY)) {
            // Inventory index 40 is the off hand, the hand the charm acts on.
            INV.setItem(40, other);
            assertEquals(other.isEmpty() || other.is(IRON) ? InteractionResult.PASS : InteractionResult.SUCCESS, P.useItem(MAIN_HAND));
        }
        String dirt = st(DIRT, 1).getHoverName().getString(), stone = st(STONE, 1).getHoverName().getString();
        // Only stone remains voided, because dirt was toggled twice.
        assertEquals(List.of("minecraft:stone"), List.copyOf(voided(charm)));
        assertEquals("[Voids: " + stone + "]", charm.get(DataComponents.LORE).lines().toString());
        assertEquals(List.of("Will void " + dirt, "Will void " + stone, "No longer voids " + dirt).toString(), P.messages.toString());
    }

    @Test
    void leftClickSwapsInAFasterOrDropGettingPackTool() {
        reset(400);
        BlockPos at = new BlockPos(400, 64, 4);
        LEVEL.setBlockAndUpdate(at, Blocks.STONE.defaultBlockState());
        LEVEL.setBlockAndUpdate(at.above(), Blocks.OBSIDIAN.defaultBlockState());
        LEVEL.setBlockAndUpdate(at.below(), Blocks.DIRT.defaultBlockState());
        ItemStack worn = st(DIAMOND_PICKAXE, 1);
        // A diamond pickaxe has 1561 uses, so damage 1559 leaves it 2.
        worn.set(DataComponents.DAMAGE, 1559);
        // Slot 3 is the worn diamond, 4 the iron shovel, 5 the iron pickaxe and 6 a fresh diamond
        // pickaxe.
        ItemStack pack = pack(IRON, EMPTY, EMPTY, EMPTY, worn, st(IRON_SHOVEL, 1), st(IRON_PICKAXE, 1), st(DIAMOND_PICKAXE, 1));
        // The pack sits in the main inventory at index 9, not on the hotbar, and is still searched
        // for tools.
        INV.setItem(9, pack);
        // Sneaking, a non-tool, and a diamond that only the worn diamond (2 left) would match keep the hand.
        for (ItemStack held : List.of(st(IRON_SHOVEL, 1), st(BREAD, 1), st(DIAMOND_PICKAXE, 1))) {
            INV.setItem(0, held);
            // Only the shovel case sneaks; the bread and the diamond are held without sneaking.
            P.shiftKeyDown = held.is(IRON_SHOVEL);
            P.startDestroyBlock(at);
            assertSame(held, P.getMainHandItem());
        }
        P.shiftKeyDown = false;
        // Gold gets no obsidian drops: the first pack tool that does comes in, though slower.
        INV.setItem(0, st(GOLDEN_PICKAXE, 1));
        P.startDestroyBlock(at.above());
        // The worn diamond in slot 3 is passed over, so the diamond from slot 6 comes into the
        // hand and the gold pickaxe takes its place in slot 6.
        assertTrue(slot(pack, 6).is(GOLDEN_PICKAXE));
        // No pack tool gets obsidian drops now: none comes in, however fast. On stone the gold is the fastest.
        ItemStack shovel = st(IRON_SHOVEL, 1);
        INV.setItem(0, shovel);
        P.startDestroyBlock(at.above());
        assertSame(shovel, P.getMainHandItem());
        P.startDestroyBlock(at);
        // On stone the gold pickaxe beats the iron shovel in hand, so they trade places and the
        // shovel goes to slot 6.
        assertTrue(P.getMainHandItem().is(GOLDEN_PICKAXE) && slot(pack, 6).is(IRON_SHOVEL));
        // An empty hand takes the first shovel for dirt, leaving its slot empty.
        INV.setItem(0, EMPTY);
        P.startDestroyBlock(at.below());
        // The hand was empty, so nothing goes back into slot 4.
        assertTrue(P.getMainHandItem().is(IRON_SHOVEL) && slot(pack, 4).isEmpty());
    }
}
