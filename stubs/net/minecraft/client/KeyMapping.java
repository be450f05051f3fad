// Stand-in for Minecraft's KeyMapping: a named key whose presses queue up until consumed.
package net.minecraft.client;
public class KeyMapping {
    private final String name;
    private int clicks;
    public KeyMapping(String name, int key, Category category) { this.name = name; }
    public String getName() { return name; }
    public void click() { clicks++; }
    public boolean consumeClick() { if (clicks == 0) return false; clicks--; return true; }
    public enum Category { INVENTORY }
}
