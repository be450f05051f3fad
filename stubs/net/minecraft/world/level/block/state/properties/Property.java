// Stand-in for Minecraft's Property: a named block state property and its possible values.
package net.minecraft.world.level.block.state.properties;
import java.util.List;
public abstract class Property<T> {
    private final String name;
    private final List<T> values;
    protected Property(String name, List<T> values) { this.name = name; this.values = values; }
    @Override public String toString() { return name; }
    public List<T> getPossibleValues() { return values; }
}
