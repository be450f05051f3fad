// Stand-in for Itemwise's registry: screen areas its overlay must keep clear of.
package com.renretra.itemwise.api;
import java.util.List;
import java.util.function.Function;
import net.minecraft.client.renderer.Rect2i;
public interface ItemwiseRegistry {
    <T> void areas(Class<T> type, Function<T, List<Rect2i>> areas);
}
