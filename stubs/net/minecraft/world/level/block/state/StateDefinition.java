// Stand-in for Minecraft's StateDefinition: a block's properties and its first state.
package net.minecraft.world.level.block.state;
import java.util.*;
import java.util.function.Function;
import net.minecraft.world.level.block.state.properties.Property;
public class StateDefinition<O, S> {
    private final S any;
    private StateDefinition(S any) { this.any = any; }
    public S any() { return any; }
    public static class Builder<O, S> {
        private final List<Property<?>> properties = new ArrayList<>();
        public Builder<O, S> add(Property<?>... added) { properties.addAll(List.of(added)); return this; }
        // The first state takes each property's first possible value.
        public StateDefinition<O, S> create(Function<Map<Property<?>, Object>, S> factory) {
            Map<Property<?>, Object> values = new HashMap<>();
            for (Property<?> p : properties) values.put(p, p.getPossibleValues().get(0));
            return new StateDefinition<>(factory.apply(values));
        }
    }
}
