package com.renretra.haversack.port;

import net.minecraft.server.MinecraftServer;

/** Fabric-style server tick events, driven by NeoForge's ServerTickEvent in {@link Port}. */
public final class ServerTickEvents {
    public static final Event<StartTick> START_SERVER_TICK = new Event<>();
    public static final Event<EndTick> END_SERVER_TICK = new Event<>();

    @FunctionalInterface
    public interface StartTick {
        void onStartTick(MinecraftServer server);
    }

    @FunctionalInterface
    public interface EndTick {
        void onEndTick(MinecraftServer server);
    }
}
