// Stand-in for Minecraft's EnumProperty: a block state property over enum values.
package net.minecraft.world.level.block.state.properties;
import java.util.List;
public final class EnumProperty<T extends Enum<T>> extends Property<T> {
    public EnumProperty(List<T> values) { super(values); }
}
