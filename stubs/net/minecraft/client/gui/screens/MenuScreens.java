// Stand-in for Minecraft's MenuScreens: the screen factory registered for each menu type, and opening one.
package net.minecraft.client.gui.screens;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();
    public static <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) { SCREENS.put(type, constructor); }
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> ScreenConstructor<T, ?> getConstructor(MenuType<?> type) { return (ScreenConstructor<T, ?>) SCREENS.get(type); }
    // The client menu is built from the opening data through its type; its registered screen opens over it.
    public static <T extends AbstractContainerMenu> void create(MenuType<T> type, Minecraft mc, int id, Component title, RegistryFriendlyByteBuf data) {
        ScreenConstructor<T, ?> constructor = getConstructor(type);
        if (constructor == null) return;
        T menu = type.create(id, mc.player.getInventory(), data);
        mc.player.containerMenu = menu;
        mc.gui.setScreen(constructor.create(menu, mc.player.getInventory(), title));
    }
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> { U create(T menu, Inventory inv, Component title); }
}
