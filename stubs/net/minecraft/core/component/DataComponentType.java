// Stand-in for Minecraft's DataComponentType: an identity key for a component.
package net.minecraft.core.component;

public final class DataComponentType<T> {}
