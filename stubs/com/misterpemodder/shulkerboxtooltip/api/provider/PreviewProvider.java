// Stand-in for ShulkerBoxTooltip's PreviewProvider: what a tooltip preview shows.
package com.misterpemodder.shulkerboxtooltip.api.provider;
import com.misterpemodder.shulkerboxtooltip.api.PreviewContext;
import java.util.List;
import net.minecraft.world.item.ItemStack;
public interface PreviewProvider {
    boolean shouldDisplay(PreviewContext context);
    List<ItemStack> getInventory(PreviewContext context);
    int getInventoryMaxSize(PreviewContext context);
    int getMaxRowSize(PreviewContext context);
}
