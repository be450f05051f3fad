// Stand-in for Minecraft's UseRemainder: the stack left after using an item.
package net.minecraft.world.item.component;

import net.minecraft.world.item.ItemStack;

public record UseRemainder(ItemStack convertInto) {}
