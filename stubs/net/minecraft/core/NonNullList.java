// Stand-in for Minecraft's NonNullList: a list refusing nulls; clear() refills with the default.
package net.minecraft.core;

import java.util.*;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E def;
    private NonNullList(List<E> list, E def) { this.list = list; this.def = def; }
    public static <E> NonNullList<E> create() { return new NonNullList<>(new ArrayList<>(), null); }
    public static <E> NonNullList<E> withSize(int size, E def) { return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, Objects.requireNonNull(def))), def); }
    public E get(int i) { return list.get(i); }
    public E set(int i, E e) { return list.set(i, Objects.requireNonNull(e)); }
    public void add(int i, E e) { list.add(i, Objects.requireNonNull(e)); }
    public int size() { return list.size(); }
    public void clear() { if (def == null) list.clear(); else Collections.fill(list, def); }
}
