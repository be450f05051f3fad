/*
 * Keeps one server-side receiver per payload type. receive is called with NeoForge's payload
 * context; it looks up the receiver and calls it with a Context holding the sending player. A
 * payload with no receiver is ignored.
 */
package com.renretra.haversack.port;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Fabric-style server receivers; {@link PayloadTypeRegistry} hands every server-bound payload here. */
public final class ServerPlayNetworking {
    /** One receiver per payload type; registering again replaces it. */
    private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends CustomPacketPayload> void registerGlobalReceiver(
            CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        RECEIVERS.put(type, handler);
    }

    @SuppressWarnings("unchecked")
    static <T extends CustomPacketPayload> void receive(CustomPacketPayload.Type<T> type, T payload, IPayloadContext ctx) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(type);
        // The context's player is cast to ServerPlayer because the payloads routed here are
        // server-bound.
        if (handler != null) handler.receive(payload, new Context((ServerPlayer) ctx.player()));
    }

    /**
     * Wraps the sender, so receivers get the player without seeing NeoForge's context.
     */
    public record Context(ServerPlayer player) {
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }
}
