/*
 * Gives client code a Fabric-style networking surface on NeoForge. registerGlobalReceiver stores
 * one receiver per payload type, and the package-private receive looks that receiver up and calls
 * it with the client instance. send passes a payload straight to NeoForge's distributor, and
 * canSend checks whether the current connection has that payload's channel.
 */
package com.renretra.haversack.port;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/** Fabric-style client networking: sending to the server, and receivers for client-bound payloads. */
public final class ClientPlayNetworking {
    /** One receiver per payload type; registering again replaces it. */
    private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends CustomPacketPayload> void registerGlobalReceiver(
            CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        RECEIVERS.put(type, handler);
    }

    /** True while connected to a server that takes this payload. */
    public static boolean canSend(CustomPacketPayload.Type<?> type) {
        // There is no connection outside a world, and canSend then answers false.
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        return connection != null && connection.hasChannel(type);
    }

    public static void send(CustomPacketPayload payload) {
        ClientPacketDistributor.sendToServer(payload);
    }

    @SuppressWarnings("unchecked")
    static <T extends CustomPacketPayload> void receive(CustomPacketPayload.Type<T> type, T payload) {
        // The cast holds because registerGlobalReceiver only stores a handler under the type of
        // its own payload.
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(type);
        // A payload with no registered receiver is dropped without error.
        if (handler != null) handler.receive(payload, Minecraft.getInstance());
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Minecraft client);
    }
}
