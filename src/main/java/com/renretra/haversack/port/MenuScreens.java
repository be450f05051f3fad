/*
 * Defers screen registration: register wraps each menu type and its screen constructor in a
 * consumer. PortClient later replays the list, in insertion order, against the
 * RegisterMenuScreensEvent when NeoForge posts it.
 */
package com.renretra.haversack.port;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/** Menu screen registration; collected here and handed to NeoForge's RegisterMenuScreensEvent. */
public final class MenuScreens {
    /**
     * Package-private so PortClient can read it. An entry added after the event has been posted is
     * not replayed.
     */
    static final List<Consumer<RegisterMenuScreensEvent>> SCREENS = new ArrayList<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void register(
            MenuType<? extends M> type, net.minecraft.client.gui.screens.MenuScreens.ScreenConstructor<M, U> factory) {
        SCREENS.add(e -> e.register(type, factory));
    }
}
