// Stand-in for Minecraft's Style: text colour (null when unset); italics are not kept.
package net.minecraft.network.chat;
import net.minecraft.ChatFormatting;
public record Style(ChatFormatting color) {
    public static final Style EMPTY = new Style(null);
    public Style withColor(ChatFormatting color) { return new Style(color); }
    public Style withItalic(Boolean italic) { return this; }
}
