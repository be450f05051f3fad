// Stand-in for Minecraft's MultiPlayerGameMode: client menu actions, handled by the integrated server's player.
package net.minecraft.client.multiplayer;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
/**
 * No click is applied to the client's own menu first, unlike Minecraft, which runs it locally
 * before sending it.
 */
public class MultiPlayerGameMode {
    private static ServerPlayer server() { return Minecraft.getInstance().getSingleplayerServer().getPlayerList().getPlayers().get(0); }
    private static AbstractContainerMenu open(int id) { ServerPlayer p = server(); return p.containerMenu.containerId == id && p.containerMenu.stillValid(p) ? p.containerMenu : null; }
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        AbstractContainerMenu m = open(containerId);
        if (m != null && m.clickMenuButton(server(), buttonId)) m.broadcastChanges();
    }
    public void handleContainerInput(int containerId, int slot, int button, ContainerInput input, Player player) {
        AbstractContainerMenu m = open(containerId);
        if (m == null) return;
        m.clicked(slot, button, input, server());
        m.broadcastChanges();
    }
}
