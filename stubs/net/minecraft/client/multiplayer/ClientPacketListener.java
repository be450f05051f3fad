// Stand-in for Minecraft's ClientPacketListener: the client's connection to the server and what it receives.
package net.minecraft.client.multiplayer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
/**
 * Packets are plain method calls here: slot and data updates carry no state id, unlike
 * Minecraft's, and hasChannel counts only payloads registered as sent to the server.
 */
public class ClientPacketListener {
    public boolean hasChannel(CustomPacketPayload.Type<?> type) { PayloadRegistrar.Registration<?> r = PayloadRegistrar.REGISTRATIONS.get(type); return r != null && r.toServer(); }
    private static AbstractContainerMenu menu(int id) { AbstractContainerMenu m = Minecraft.getInstance().player.containerMenu; return m.containerId == id ? m : null; }
    public void handleOpenScreen(MenuType<?> type, int id, Component title, RegistryFriendlyByteBuf data) { MenuScreens.create(type, Minecraft.getInstance(), id, title, data); }
    public void handleContainerClose(int id) {
        Minecraft mc = Minecraft.getInstance();
        if (menu(id) == null) return;
        mc.gui.setScreen(null);
        mc.player.containerMenu = mc.player.inventoryMenu;
    }
    public void handleContainerSetSlot(int id, int slot, ItemStack stack) { if (menu(id) != null) menu(id).setItem(slot, stack); }
    public void handleContainerSetData(int id, int data, int value) { if (menu(id) != null) menu(id).setData(data, value); }
    public void handleSetCursorItem(ItemStack stack) { Minecraft.getInstance().player.containerMenu.setCarried(stack); }
}
