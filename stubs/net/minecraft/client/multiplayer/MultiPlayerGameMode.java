// Stand-in for Minecraft's MultiPlayerGameMode: client actions sent to the server.
package net.minecraft.client.multiplayer;
public class MultiPlayerGameMode {
    public void handleInventoryButtonClick(int containerId, int buttonId) {}
}
