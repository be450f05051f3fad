// Stand-in for Minecraft's CompoundTag: named ints and tags.
package net.minecraft.nbt;

import java.util.*;

public final class CompoundTag implements Tag {
    private final Map<String, Object> tags = new HashMap<>(); // Integer or Tag values
    public void putInt(String key, int value) { tags.put(key, value); }
    /**
     * Only a value stored by putInt is read here, while Minecraft converts any numeric tag.
     */
    public int getIntOr(String key, int fallback) { return tags.get(key) instanceof Integer i ? i : fallback; }
    public void put(String key, Tag tag) { tags.put(key, tag); }
    public ListTag getListOrEmpty(String key) { return tags.get(key) instanceof ListTag l ? l : new ListTag(); }
    public CompoundTag copy() { CompoundTag c = new CompoundTag(); tags.forEach((k, v) -> c.tags.put(k, v instanceof Tag t ? t.copy() : v)); return c; }
    public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    public int hashCode() { return tags.hashCode(); }
}
