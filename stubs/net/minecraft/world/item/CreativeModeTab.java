// Stand-in for Minecraft's CreativeModeTab: tab visibility and display parameters.
package net.minecraft.world.item;

public class CreativeModeTab {
    public enum TabVisibility { PARENT_AND_SEARCH_TABS }
    public static final class ItemDisplayParameters {}
}
