// Stand-in for Minecraft's ServerPlayer: the server's player, its messages and menus.
package net.minecraft.server.level;
import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    public final List<Component> messages = new ArrayList<>();
    private int containerCounter;
    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) { super(level, name); }
    @Override public ServerLevel level() { return (ServerLevel) super.level(); }
    public void sendSystemMessage(Component message, boolean overlay) { messages.add(message); }
    public void openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> data) {
        if (containerMenu != inventoryMenu) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        data.accept(new RegistryFriendlyByteBuf(Unpooled.buffer()));
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu != null) containerMenu = menu;
    }
    public void closeContainer() { containerMenu = inventoryMenu; }
}
