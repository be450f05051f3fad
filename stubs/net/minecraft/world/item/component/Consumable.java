// Stand-in for Minecraft's Consumable: what happens when an item is consumed.
package net.minecraft.world.item.component;

import java.util.List;

public record Consumable(List<Object> onConsumeEffects) {}
