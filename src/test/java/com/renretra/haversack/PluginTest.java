package com.renretra.haversack;

import static org.junit.jupiter.api.Assertions.*;

import com.misterpemodder.shulkerboxtooltip.api.PreviewContext;
import com.misterpemodder.shulkerboxtooltip.api.provider.PreviewProvider;
import com.renretra.haversack.example.Start;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** J15, J16: what the plug-in hosts get from the mod. */
class PluginTest {
    static final Start GAME = Start.game();

    @Test
    void previewShowsThePackRowsWithoutTheCharmSlots() {
        ItemStack pack = new ItemStack(Haversack.IRON);
        PreviewContext context = PreviewContext.of(pack);
        PreviewProvider preview = GAME.previews.get(Haversack.IRON);
        Haversack.Contents contents = Haversack.open(pack);
        contents.setItem(0, new ItemStack(Haversack.MAGNET));
        contents.setChanged();
        assertFalse(preview.shouldDisplay(context), "charms alone show nothing");
        contents.setItem(Haversack.CHARMS, new ItemStack(Items.TORCH, 5));
        contents.setItem(Haversack.CHARMS + 26, new ItemStack(Items.BREAD));
        contents.setChanged();
        assertTrue(preview.shouldDisplay(context));
        List<ItemStack> shown = preview.getInventory(context);
        assertEquals(27, shown.size());
        assertEquals(27, preview.getInventoryMaxSize(context));
        assertEquals(9, preview.getMaxRowSize(context));
        assertEquals(5, shown.get(0).getCount());
        assertTrue(shown.get(0).is(Items.TORCH));
        assertTrue(shown.get(26).is(Items.BREAD));
        assertEquals(2, shown.stream().filter(s -> !s.isEmpty()).count());
    }
}
