// Stand-in for ShulkerBoxTooltip's PreviewContext: the stack being previewed.
package com.misterpemodder.shulkerboxtooltip.api;
import net.minecraft.world.item.ItemStack;
public interface PreviewContext {
    ItemStack stack();
    static PreviewContext of(ItemStack stack) { return () -> stack; }
}
