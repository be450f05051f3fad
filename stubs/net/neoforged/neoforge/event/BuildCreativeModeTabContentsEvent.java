// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent: a tab's ordered entries.
package net.neoforged.neoforge.event;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<ItemStack> entries;
    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey, List<ItemStack> entries) { this.tabKey = tabKey; this.entries = new ArrayList<>(entries); }
    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }
    /**
     * Null here; NeoForge gives display parameters.
     */
    public CreativeModeTab.ItemDisplayParameters getParameters() { return null; }
    public List<ItemStack> getEntries() { return entries; }
    /**
     * Ignores visibility, which NeoForge uses to place stacks in the tab, search or both.
     */
    public void accept(ItemStack stack, CreativeModeTab.TabVisibility visibility) { entries.add(stack); }
    public void insertAfter(ItemStack existing, ItemStack added, CreativeModeTab.TabVisibility visibility) {
        int i = 0;
        while (i < entries.size() && !ItemStack.isSameItemSameComponents(entries.get(i), existing)) i++;
        entries.add(Math.min(i + 1, entries.size()), added); // appended when the anchor is absent
    }
}
