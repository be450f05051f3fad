// Stand-in for Minecraft's DataComponentType: an identity key for a component.
package net.minecraft.core.component;

public final class DataComponentType<T> {
    private final String name;
    DataComponentType(String name) { this.name = name; }
    public String toString() { return name; }
}
