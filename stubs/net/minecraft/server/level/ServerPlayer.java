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
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
    public final List<Component> messages = new ArrayList<>();
    private int containerCounter;
    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) { super(level, name); }
    @Override public ServerLevel level() { return (ServerLevel) super.level(); }
    /**
     * Only records the message; Minecraft sends it to the client.
     */
    public void sendSystemMessage(Component message, boolean overlay) { messages.add(message); }
    // Left-clicking a block starts breaking it; NeoForge posts LeftClickBlock first.
    public boolean startDestroyBlock(net.minecraft.core.BlockPos pos) { return !NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(this, pos)).isCanceled(); }
    // Breaking a block: NeoForge's BreakBlockEvent may cancel it, else the block is removed.
    public boolean destroyBlock(net.minecraft.core.BlockPos pos) {
        // No drops or tool damage here, unlike Minecraft.
        return !NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.level.block.BreakBlockEvent(level(), pos, level().getBlockState(pos), this)).isCanceled()
                && level().setBlockAndUpdate(pos, net.minecraft.world.level.block.Blocks.AIR.defaultBlockState());
    }
    public void openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> data) {
        if (containerMenu != inventoryMenu) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        data.accept(buf);
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return;
        toClient(c -> c.handleOpenScreen(menu.getType(), menu.containerId, provider.getDisplayName(), buf));
        menu.setSynchronizer(synchronizer);
        containerMenu = menu;
    }
    private final ContainerSynchronizer synchronizer = new ContainerSynchronizer() {
        public void sendSlotChange(AbstractContainerMenu m, int slot, ItemStack s) { toClient(c -> c.handleContainerSetSlot(m.containerId, slot, s)); }
        public void sendDataChange(AbstractContainerMenu m, int id, int v) { toClient(c -> c.handleContainerSetData(m.containerId, id, v)); }
        public void sendCarriedChange(AbstractContainerMenu m, ItemStack s) { toClient(c -> c.handleSetCursorItem(s)); }
    };
    // The integrated client's connection gets what the server sends this player.
    private static void toClient(Consumer<ClientPacketListener> packet) { ClientPacketListener c = Minecraft.getInstance().getConnection(); if (c != null) packet.accept(c); }
    public void tick() { if (!containerMenu.stillValid(this)) closeContainer(); containerMenu.broadcastChanges(); }
    public InteractionResult useItem(InteractionHand hand) {
        PlayerInteractEvent.RightClickItem e = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(this, hand));
        if (e.isCanceled()) return e.getCancellationResult();
        ItemStack stack = getItemInHand(hand);
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().use(level(), this, hand);
    }
    // The block is used first unless the player sneaks with something in hand, then the item.
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        PlayerInteractEvent.RightClickBlock e = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, hand, hit.getBlockPos(), hit));
        if (e.isCanceled()) return e.getCancellationResult();
        ItemStack stack = getItemInHand(hand);
        // Sneaking is checked against this hand only, and only useWithoutItem is tried on the
        // block; Minecraft checks both hands and tries the block's use with the item first.
        if (!isSecondaryUseActive() || stack.isEmpty()) {
            InteractionResult r = level().getBlockState(hit.getBlockPos()).useWithoutItem(level(), this, hit);
            if (r != InteractionResult.PASS) return r;
        }
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().useOn(new UseOnContext(level(), this, hand, stack, hit));
    }
    /**
     * The menu's removed hook is not called here, unlike Minecraft.
     */
    public void closeContainer() { int id = containerMenu.containerId; containerMenu = inventoryMenu; toClient(c -> c.handleContainerClose(id)); }
}
