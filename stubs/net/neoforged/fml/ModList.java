// Stand-in for FML's ModList: the ids of the loaded mods, filled by the loader (the example).
package net.neoforged.fml;
import java.util.HashSet;
import java.util.Set;
public class ModList {
    private static final ModList INSTANCE = new ModList();
    public final Set<String> mods = new HashSet<>();
    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String id) { return mods.contains(id); }
}
