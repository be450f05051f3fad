// Stand-in for ShulkerBoxTooltip's PreviewProviderRegistry: providers by id for a set of items.
package com.misterpemodder.shulkerboxtooltip.api.provider;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
public interface PreviewProviderRegistry {
    void register(Identifier id, PreviewProvider provider, Iterable<Item> items);
}
