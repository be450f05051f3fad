// Stand-in for Minecraft's ListTag: an ordered list of tags.
package net.minecraft.nbt;

import java.util.*;

public final class ListTag implements Tag {
    private final List<Tag> list = new ArrayList<>();
    public boolean add(Tag t) { return list.add(t); }
    public int size() { return list.size(); }
    public Optional<String> getString(int i) { return i >= 0 && i < list.size() && list.get(i) instanceof StringTag s ? Optional.of(s.value()) : Optional.empty(); }
    public ListTag copy() { ListTag c = new ListTag(); list.forEach(t -> c.add(t.copy())); return c; }
    public boolean equals(Object o) { return o instanceof ListTag l && l.list.equals(list); }
    public int hashCode() { return list.hashCode(); }
}
