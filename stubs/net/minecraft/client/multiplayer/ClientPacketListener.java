// Stand-in for Minecraft's ClientPacketListener: the client's connection to the server.
package net.minecraft.client.multiplayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
public class ClientPacketListener {
    public boolean hasChannel(CustomPacketPayload.Type<?> type) { return false; }
}
