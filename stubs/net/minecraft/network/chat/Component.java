// Stand-in for Minecraft's Component: chat text; translation keys resolve through the en_us language files.
package net.minecraft.network.chat;
public interface Component {
    static MutableComponent literal(String text) { return new MutableComponent(text); }
    static MutableComponent translatable(String key) { return new MutableComponent(MutableComponent.LANG.getOrDefault(key, key)); }
    static MutableComponent empty() { return literal(""); }
    String getString();
    Style getStyle();
}
