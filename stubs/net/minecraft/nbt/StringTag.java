// Stand-in for Minecraft's StringTag: an immutable string tag.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public static StringTag valueOf(String s) { return new StringTag(s); }
    public StringTag copy() { return this; }
}
