// Stand-in for Minecraft's MinecraftServer: one level, players, recipes and the tick count; each tick ticks the players.
package net.minecraft.server;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private final RecipeManager recipes = new RecipeManager();
    private int tickCount;
    public ServerLevel overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }
    public RecipeManager getRecipeManager() { return recipes; }
    public int getTickCount() { return tickCount; }
    public void tickServer() {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        tickCount++;
        // Levels and their entities are not ticked here, unlike Minecraft.
        playerList.getPlayers().forEach(ServerPlayer::tick);
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }
}
