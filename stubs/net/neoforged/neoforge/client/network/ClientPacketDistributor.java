// Stand-in for NeoForge's ClientPacketDistributor: delivers a payload to the integrated server through its codec.
package net.neoforged.neoforge.client.network;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
public final class ClientPacketDistributor {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void sendToServer(CustomPacketPayload payload) {
        PayloadRegistrar.Registration r = PayloadRegistrar.REGISTRATIONS.get(payload.type());
        MinecraftServer server = Minecraft.getInstance().getSingleplayerServer();
        // Drops the payload unless an integrated server has a player; NeoForge sends over the
        // connection to any server.
        if (r == null || !r.toServer() || server == null || server.getPlayerList().getPlayers().isEmpty()) return;
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        r.codec().encode(buf, payload);
        ServerPlayer player = server.getPlayerList().getPlayers().get(0);
        r.handler().handle(r.codec().decode(buf), () -> player);
    }
}
