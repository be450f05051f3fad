/*
 * Checks what the preview and recipe-viewer plug-ins receive from the mod: the preview provider
 * registered for the iron pack, and the JEI handler and Itemwise area function registered for
 * PackScreen. The preview test writes pack slots through Haversack.open, commits them with
 * setChanged, and then reads them back through the provider using a context built on the same
 * stack. The area test opens a real PackScreen by using a pack and ticking once, then asks both
 * plug-in hooks for the screen's extra areas.
 */
package com.renretra.haversack;

import static org.junit.jupiter.api.Assertions.*;

import com.misterpemodder.shulkerboxtooltip.api.PreviewContext;
import com.misterpemodder.shulkerboxtooltip.api.provider.PreviewProvider;
import com.renretra.haversack.client.PackScreen;
import com.renretra.haversack.example.Start;

import java.util.List;
import java.util.function.Function;

import mezz.jei.api.gui.handlers.IGuiContainerHandler;

import net.minecraft.client.renderer.Rect2i;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** J15, J16: what the plug-in hosts get from the mod. */
class PluginTest {
    /**
     * Both tests use this one game instance, so the player, screen and registries carry over
     * between them.
     */
    static final Start GAME = Start.game();

    @Test
    void previewShowsThePackRowsWithoutTheCharmSlots() {
        ItemStack pack = new ItemStack(Haversack.IRON);
        PreviewContext context = PreviewContext.of(pack);
        PreviewProvider preview = GAME.previews.get(Haversack.IRON);
        Haversack.Contents contents = Haversack.open(pack);
        // Slot 0 lies below Haversack.CHARMS, so it is a charm slot; a pack holding only a charm
        // must not trigger a preview.
        contents.setItem(0, new ItemStack(Haversack.MAGNET));
        contents.setChanged();
        assertFalse(preview.shouldDisplay(context), "charms alone show nothing");
        // Pack slot CHARMS becomes shown index 0 and CHARMS + 26 becomes shown index 26, so the
        // preview skips the charm slots and keeps the order of the rest.
        contents.setItem(Haversack.CHARMS, new ItemStack(Items.TORCH, 5));
        contents.setItem(Haversack.CHARMS + 26, new ItemStack(Items.BREAD));
        contents.setChanged();
        assertTrue(preview.shouldDisplay(context));
        List<ItemStack> shown = preview.getInventory(context);
        // 27 entries in rows of 9 are three full rows, which matches the iron pack's storage.
        assertEquals(27, shown.size());
        assertEquals(27, preview.getInventoryMaxSize(context));
        assertEquals(9, preview.getMaxRowSize(context));
        assertEquals(5, shown.get(0).getCount());
        assertTrue(shown.get(0).is(Items.TORCH));
        assertTrue(shown.get(26).is(Items.BREAD));
        // Only the torch and the bread count, so the magnet in slot 0 never appears in the shown
        // list.
        assertEquals(2, shown.stream().filter(s -> !s.isEmpty()).count());
    }

    @SuppressWarnings("unchecked")
    @Test
    void jeiAndItemwiseKeepClearOfTheTabAndTheVisibleFeedingButton() {
        // The handlers are kept by screen class with a wildcard type, so each one is cast back to
        // its real type here.
        var jei = (IGuiContainerHandler<PackScreen>) GAME.jeiHandlers.get(PackScreen.class);
        var itemwise = (Function<PackScreen, List<Rect2i>>) GAME.itemwiseAreas.get(PackScreen.class);
        // An iron pack's panel is centred at (125, 36); its two-charm tab is 27 x 44 beside it.
        Rect2i tab = new Rect2i(301, 52, 27, 44), button = new Rect2i(304, 98, 86, 16);
        // The first pass has no charm and the second fits the feeding charm, so the button area is
        // checked both hidden and shown.
        for (ItemStack charm : List.of(ItemStack.EMPTY, new ItemStack(Haversack.FEEDING))) {
            PackMenuTest.use(PackMenuTest.pack(Haversack.IRON, charm));
            GAME.tick(1);
            PackScreen screen = (PackScreen) GAME.client.gui.screen();
            // The tab always comes first in the list, and the button is added only while the
            // feeding charm is fitted.
            List<Rect2i> areas = charm.isEmpty() ? List.of(tab) : List.of(tab, button);
            assertEquals(areas, jei.getGuiExtraAreas(screen));
            // Itemwise must report the same list in the same order as JEI.
            assertEquals(areas, itemwise.apply(screen));
        }
    }
}
