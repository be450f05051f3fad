// Stand-in for JEI's IModPlugin: a plug-in's id and its GUI handler registration.
package mezz.jei.api;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import net.minecraft.resources.Identifier;
public interface IModPlugin {
    Identifier getPluginUid();
    default void registerGuiHandlers(IGuiHandlerRegistration registration) {}
}
