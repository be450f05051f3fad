// Stand-in for Minecraft's MenuType: builds a menu, with NeoForge's opening data when the factory takes it.
package net.minecraft.world.inventory;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;
import net.neoforged.neoforge.network.IContainerFactory;
public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> factory;
    public MenuType(MenuSupplier<T> factory, FeatureFlagSet flags) { this.factory = factory; }
    public T create(int id, Inventory inv, RegistryFriendlyByteBuf buf) {
        return factory instanceof IContainerFactory<T> f ? f.create(id, inv, buf) : factory.create(id, inv);
    }
    public interface MenuSupplier<T> { T create(int id, Inventory inv); }
}
