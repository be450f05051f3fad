// Stand-in for Minecraft's DataComponentPatch: a stack's components that differ from its item's defaults.
package net.minecraft.core.component;

import java.util.Map;

public record DataComponentPatch(Map<DataComponentType<?>, Object> map) { public boolean isEmpty() { return map.isEmpty(); } }
