// Stand-in for Minecraft's Identifier: a namespace:path name.
package net.minecraft.resources;
public record Identifier(String getNamespace, String getPath) {
    public static Identifier fromNamespaceAndPath(String ns, String path) { return new Identifier(ns, path); }
    public static Identifier withDefaultNamespace(String path) { return new Identifier("minecraft", path); }
    /**
     * No character check here, unlike Minecraft, which throws on an invalid id.
     */
    public static Identifier parse(String s) { int i = s.indexOf(':'); return new Identifier(i < 1 ? "minecraft" : s.substring(0, i), s.substring(i + 1)); }
    @Override public String toString() { return getNamespace + ":" + getPath; }
}
