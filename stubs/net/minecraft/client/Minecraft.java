// Stand-in for Minecraft's client: the one instance, its player, GUI, game mode, connection and client tick.
package net.minecraft.client;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
/**
 * tick here only ticks the open screen and posts ClientTickEvent.Post, unlike Minecraft, which
 * also advances the world and input and posts a Pre event first.
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    public final Font font = new Font();
    public final Gui gui = new Gui(this);
    public LocalPlayer player;
    public MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
    public MinecraftServer singleplayerServer;
    public static Minecraft getInstance() { return INSTANCE; }
    public ClientPacketListener getConnection() { return player == null ? null : player.connection; }
    public MinecraftServer getSingleplayerServer() { return singleplayerServer; }
    public RenderBuffers renderBuffers() { return renderBuffers; }
    public void tick() {
        if (gui.screen() != null) gui.screen().tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
