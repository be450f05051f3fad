/*
 * Wires the client side of the port into NeoForge. setup adds mod-bus listeners that replay the
 * collected key mappings, menu screens and GUI layers when their registration events fire. It also
 * adds game-bus listeners that forward client ticks, HUD rendering, hotbar scrolls and
 * end-of-level rendering to the Fabric-style Event objects. setup must run before the registration
 * events are posted.
 */
package com.renretra.haversack.port;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;

/** The client side of the port: hands what the client-side port classes collect to NeoForge. */
final class PortClient {
    static void setup(IEventBus modBus) {
        modBus.addListener((RegisterKeyMappingsEvent e) -> KeyMappingHelper.KEYS.forEach(e::register));
        modBus.addListener((RegisterMenuScreensEvent e) -> MenuScreens.SCREENS.forEach(s -> s.accept(e)));
        // Above everything, in registration order.
        modBus.addListener((RegisterGuiLayersEvent e) -> HudElementRegistry.LAYERS.forEach(e::registerAboveAll));
        // Per-tick and per-frame events are posted on the game bus, not on the mod bus used above.
        IEventBus bus = NeoForge.EVENT_BUS;
        bus.addListener((ClientTickEvent.Post e) ->
                ClientTickEvents.END_CLIENT_TICK.all().forEach(l -> l.onEndTick(Minecraft.getInstance())));
        bus.addListener((RenderGuiEvent.Post e) ->
                HudRenderCallback.EVENT.all().forEach(l -> l.onHudRender(e.getGuiGraphics(), e.getPartialTick())));
        bus.addListener((InputEvent.MouseScrollingEvent e) -> {
            Minecraft mc = Minecraft.getInstance();
            // Only a scroll that would move the hotbar selection: in game, with no screen open.
            if (mc.player == null || mc.gui.screen() != null || e.getScrollDeltaY() == 0) return;
            Inventory inv = mc.player.getInventory();
            int selected = inv.getSelectedSlot();
            // The selection a vanilla scroll would produce. With selected 0, a delta of +1 and a
            // selection size of 9: 0 - 1 = -1, and floorMod(-1, 9) = 8. floorMod keeps the result
            // in range where % would give -1.
            int scrolled = Math.floorMod(selected - (int) Math.signum(e.getScrollDeltaY()), Inventory.getSelectionSize());
            // The first listener that returns false cancels the scroll, and the listeners after it
            // are not asked.
            for (ClientHotbarScrollEvents.Allow l : ClientHotbarScrollEvents.ALLOW.all()) {
                if (!l.allowScroll(inv, selected, scrolled, e.getScrollDeltaX(), e.getScrollDeltaY())) {
                    e.setCanceled(true);
                    return;
                }
            }
        });
        bus.addListener((RenderLevelStageEvent.AfterLevel e) -> {
            // One context is built per render stage and shared by every listener.
            WorldRenderEvents.Context context = new WorldRenderEvents.Context(e.getPoseStack(), e.getCamera(),
                    Minecraft.getInstance().renderBuffers().bufferSource());
            WorldRenderEvents.LAST.all().forEach(l -> l.onLast(context));
        });
    }
}
