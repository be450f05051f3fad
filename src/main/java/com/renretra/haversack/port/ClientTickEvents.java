package com.renretra.haversack.port;

import net.minecraft.client.Minecraft;

/** Fabric-style client tick event, driven by NeoForge's ClientTickEvent.Post in {@link PortClient}. */
public final class ClientTickEvents {
    public static final Event<EndTick> END_CLIENT_TICK = new Event<>();

    @FunctionalInterface
    public interface EndTick {
        void onEndTick(Minecraft client);
    }
}
