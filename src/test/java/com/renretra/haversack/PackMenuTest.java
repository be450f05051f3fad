/*
 * Tests opening a pack by use and by the open key, and the pack menu's click rules, on the shared
 * game from Start. The public helpers reset, pack and use are also used by other tests to build
 * packs and put them in the player's hands. Clicks are sent through the client's game mode rather
 * than straight to the server menu. GAME.tick lets the server and the client screen catch up after
 * a key press or an inventory change.
 */
package com.renretra.haversack;

import static net.minecraft.world.inventory.ContainerInput.*;
import static org.junit.jupiter.api.Assertions.*;

import com.renretra.haversack.client.PackScreen;
import com.renretra.haversack.example.Start;
import java.util.stream.IntStream;
import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.CustomData;
import org.junit.jupiter.api.Test;

/** J2-J4: opening a pack by use and by key, and the pack menu's rules. */
public class PackMenuTest {
    public static final Start GAME = Start.game();
    static final ItemStack NONE = ItemStack.EMPTY;

    /** The player, inventory emptied, no menu open. */
    public static ServerPlayer reset() {
        // Closes any menu a previous test left open. Clearing messages lets later checks read
        // index 0 as this test's first message.
        GAME.player.closeContainer();
        GAME.player.getInventory().clearContent();
        GAME.player.messages.clear();
        return GAME.player;
    }

    /** A pack whose contents slots (rail first, then rows) hold the given stacks. */
    public static ItemStack pack(Item type, ItemStack... slots) {
        ItemStack pack = new ItemStack(type);
        // Contents index i gets the i-th argument. Callers pass three rail stacks (EMPTY when
        // unused) first, so index 3 is the first row slot.
        for (int i = 0; i < slots.length; i++) Haversack.open(pack).setItem(i, slots[i]);
        return pack;
    }

    /** Uses the pack from hotbar slot 0 of a reset player; the server menu. */
    public static Haversack.Menu use(ItemStack pack) {
        reset().getInventory().setItem(0, pack);
        GAME.player.useItem(InteractionHand.MAIN_HAND);
        // The cast relies on the use having opened a Haversack menu.
        return (Haversack.Menu) GAME.player.containerMenu;
    }

    static void click(Haversack.Menu m, int slot, int button, ContainerInput input) {
        // The container id ties the click to the menu that is open.
        GAME.client.gameMode.handleContainerInput(m.containerId, slot, button, input, GAME.client.player);
    }

    @Test
    void usingAHeldPackSortsItAndOpensTheMenuAndScreen() {
        ItemStack marked = new ItemStack(Items.BREAD, 3);
        CustomData.update(DataComponents.CUSTOM_DATA, marked, t -> t.putInt("x", 1));
        // 40 and 30 plain bread merge into 64 and 6. The 3 marked bread stay separate because of
        // their custom data.
        ItemStack pack = pack(Haversack.DIAMOND, new ItemStack(Haversack.VOID), NONE, NONE, new ItemStack(Haversack.MAGNET),
                new ItemStack(Items.BREAD, 40), marked, NONE, new ItemStack(Items.BREAD, 30), new ItemStack(Items.DIRT, 2));
        Haversack.Menu m = use(pack);
        assertSame(pack, m.held);
        // 36 row slots for diamond's 4 rows, 36 player slots, and 3 rail slots, as charmSlots(4)
        // is 3.
        assertEquals(4 * 9 + 36 + 3, m.slots.size());
        // Merged, then by name ignoring case ("item.minecraft..." before "Magnet Charm"), larger count first.
        Haversack.Contents c = Haversack.open(pack);
        assertTrue(c.getItem(0).is(Haversack.VOID));
        Item[] items = {Items.BREAD, Items.BREAD, Items.BREAD, Items.DIRT, Haversack.MAGNET, Items.AIR};
        int[] counts = {64, 6, 3, 2, 1, 0};
        for (int i = 0; i < 6; i++) assertTrue(c.getItem(3 + i).is(items[i]) && c.getItem(3 + i).getCount() == counts[i], "" + i);
        // The client's screen must show the same menu object the client player holds, already
        // synced with 4 rows and the merged 64 bread.
        Haversack.Menu client = ((PackScreen) GAME.client.gui.screen()).getMenu();
        assertSame(client, GAME.client.player.containerMenu);
        assertEquals(4, client.rows);
        assertEquals(64, client.slots.get(0).getItem().getCount());
    }

    @Test
    void openKeyOpensTheFirstCarriedPackOffHandFirst() {
        KeyMapping key = GAME.keys.getKeyMappings().stream()
                .filter(k -> k.getName().equals("key.haversack.open")).findFirst().orElseThrow();
        ServerPlayer p = reset();
        ItemStack iron = pack(Haversack.IRON);
        p.getInventory().setItem(5, pack(Haversack.LEATHER));
        // A leather pack sits in slot 5 and an iron pack in the off hand; the key must pick the
        // off hand.
        p.getInventory().setItem(40, iron);
        key.click();
        // The key press takes effect on the next tick.
        GAME.tick(1);
        Haversack.Menu m = (Haversack.Menu) p.containerMenu;
        assertSame(iron, m.held);
        assertEquals(3, ((PackScreen) GAME.client.gui.screen()).getMenu().rows);
        Haversack.openCarried(p); // not over another open menu
        assertSame(m, p.containerMenu);
        // Armour slots are never searched.
        reset().getInventory().setItem(37, pack(Haversack.NETHERITE));
        key.click();
        GAME.tick(1);
        assertSame(p.inventoryMenu, p.containerMenu);
        assertNull(GAME.client.gui.screen());
        assertTrue(p.messages.get(0).getString().startsWith("You are not carrying a Haversack"));
        assertEquals(ChatFormatting.GRAY, p.messages.get(0).getStyle().color());
    }

    @Test
    void packMenuMovesCharmsToTheRailFirstRefusesMovingTheOpenPackAndClosesWhenItLeaves() {
        ItemStack pack = pack(Haversack.IRON);
        Haversack.Menu m = use(pack);
        Inventory inv = GAME.player.getInventory();
        Item[] put = {Items.STONE, Haversack.MAGNET, Haversack.FEEDING, Haversack.GATHERING};
        for (int i = 0; i < 4; i++) inv.setItem(9 + i, new ItemStack(put[i], i == 0 ? 10 : 1));
        // Iron: rows 0-26, inventory 27-53 (slots 9-35), hotbar 54-62 (slots 0-8), rail 63-64.
        click(m, 27, 0, PICKUP);
        click(m, 63, 0, PICKUP); // the rail refuses stone
        click(m, 27, 0, PICKUP);
        // Stone goes to row slot 0, magnet and feeding fill the two rail slots 63 and 64, and
        // gathering falls through to row slot 1.
        for (int i = 27; i <= 30; i++) click(m, i, 0, QUICK_MOVE);
        int[] at = {0, 63, 64, 1}; // charms fill the rail, then the rows
        for (int i = 0; i < 4; i++) assertTrue(m.slots.get(at[i]).getItem().is(put[i]));
        click(m, 0, 0, QUICK_MOVE); // to the inventory, from its last slot backward
        click(m, 63, 0, QUICK_MOVE);
        // The stone lands in inventory slot 8, the last hotbar slot, and the magnet lands next to
        // it in slot 7.
        assertEquals(10, inv.getItem(8).getCount());
        assertTrue(inv.getItem(7).is(Haversack.MAGNET));
        // Picking up the open pack at 54 and the two swaps all fail, so the pack stays in slot 0
        // and nothing is carried.
        click(m, 54, 0, PICKUP);
        click(m, 27, 0, SWAP); // number key 1 would swap the pack into slot 9
        click(m, 54, 3, SWAP);
        assertSame(pack, inv.getItem(0));
        assertTrue(m.getCarried().isEmpty());
        inv.setItem(2, pack.copy()); // only the very stack that opened the menu is protected
        // Slot 56 is hotbar slot 2, which holds the copy.
        click(m, 56, 0, PICKUP);
        assertTrue(m.getCarried().is(Haversack.IRON));
        inv.setItem(1, pack);
        inv.setItem(0, NONE);
        // The pack that opened the menu has left slot 0, so after a tick the server and the client
        // both fall back to the inventory menu.
        GAME.tick(1);
        assertSame(GAME.player.inventoryMenu, GAME.player.containerMenu);
        assertNull(GAME.client.gui.screen());
        assertSame(GAME.client.player.inventoryMenu, GAME.client.player.containerMenu);
    }

    @Test
    void charmSlotsGrowWithRowsUpToCharms() {
        // Rows 1, 2, 3, 4, 6 and 9 map to 1, 1, 2, 3, 3 and 3 charm slots.
        assertArrayEquals(new int[] {1, 1, 2, 3, 3, 3}, IntStream.of(1, 2, 3, 4, 6, 9).map(Haversack::charmSlots).toArray());
    }
}
