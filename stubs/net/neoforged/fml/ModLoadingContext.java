// Stand-in for FML's ModLoadingContext: extension points registered for other mods to find.
package net.neoforged.fml;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;
public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    /**
     * One shared map here; NeoForge keeps extension points per mod container.
     */
    private final Map<Class<?>, Supplier<?>> points = new HashMap<>();
    public static ModLoadingContext get() { return INSTANCE; }
    public <T extends IExtensionPoint> void registerExtensionPoint(Class<T> point, Supplier<T> supplier) { points.put(point, supplier); }
    public <T extends IExtensionPoint> Optional<T> getExtensionPoint(Class<T> point) { return Optional.ofNullable(points.get(point)).map(s -> point.cast(s.get())); }
}
