/*
 * Checks the port layer that lets callback registries such as ServerTickEvents, UseItemCallback,
 * HudElementRegistry and ClientPlayNetworking receive NeoForge events. Each step registers
 * listeners through a bridge, posts the matching NeoForge event on NeoForge.EVENT_BUS or
 * GAME.modBus, and then checks what the listeners recorded and whether the event ended cancelled
 * and with which result. Listeners stay registered once added, so within a test each later check
 * reads only the new tail of its shared seen list. Persistent attachments and the elytra query are
 * checked directly through their registries.
 */
package com.renretra.haversack.port;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.renretra.haversack.Haversack;
import com.renretra.haversack.example.Start;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

/** J12, J13, J14, J17: the port's bridges from NeoForge's events, posted the way the game posts them. */
class PortTest {
    static final Start GAME = Start.game();
    /**
     * Names a registration phase for UseBlockCallback whose listeners run before those registered
     * without a phase.
     */
    static final Identifier EARLY = Identifier.fromNamespaceAndPath("test", "early");

    @Test
    void serverBridgesRunTheirListenersAndCancelOnARefusal() {
        ServerPlayer player = GAME.player;
        List<String> seen = new ArrayList<>();
        ServerTickEvents.START_SERVER_TICK.register(s -> seen.add("start " + (s == GAME.server)));
        ServerTickEvents.END_SERVER_TICK.register(s -> seen.add("end " + s.getTickCount()));
        int tick = GAME.server.getTickCount();
        GAME.tick(1);
        // The start listener is handed the running server, and the end listener already sees the
        // advanced tick count.
        assertEquals(List.of("start true", "end " + (tick + 1)), seen);

        ServerPlayConnectionEvents.JOIN.register((h, sender, s) -> seen.add("join " + (h == player.connection)));
        ServerPlayConnectionEvents.DISCONNECT.register((h, s) -> seen.add("left " + (s == GAME.server)));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        // The first two entries are the tick entries, so the join and leave entries sit at indexes
        // 2 and 3.
        assertEquals(List.of("join true", "left true"), seen.subList(2, 4));

        BlockPos kept = new BlockPos(900, 64, 900);
        // Returning false refuses the break, which the bridge turns into a cancelled
        // BreakBlockEvent, and only at kept.
        PlayerBlockBreakEvents.BEFORE.register((level, p, pos, state, be) -> !pos.equals(kept));
        assertTrue(NeoForge.EVENT_BUS.post(new BreakBlockEvent(player.level(), kept, Blocks.STONE.defaultBlockState(), player)).isCanceled());
        assertFalse(NeoForge.EVENT_BUS.post(new BreakBlockEvent(player.level(), kept.above(), Blocks.STONE.defaultBlockState(), player)).isCanceled());

        // Only the off hand is claimed, so main-hand events pass through untouched.
        UseItemCallback.EVENT.register((p, level, hand) -> hand == InteractionHand.OFF_HAND ? InteractionResult.FAIL : InteractionResult.PASS);
        UseEntityCallback.EVENT.register((p, level, hand, target, hit) -> hand == InteractionHand.OFF_HAND ? InteractionResult.CONSUME : InteractionResult.PASS);
        PlayerInteractEvent.RightClickItem item = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.OFF_HAND));
        assertTrue(item.isCanceled());
        // A FAIL from the callback cancels the event and is carried over as its cancellation
        // result.
        assertEquals(InteractionResult.FAIL, item.getCancellationResult());
        assertFalse(NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND)).isCanceled());
        PlayerInteractEvent.EntityInteract entity = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.OFF_HAND, player));
        // CONSUME is carried over to the entity event the same way.
        assertEquals(InteractionResult.CONSUME, entity.getCancellationResult());

        // An early-phase listener that claims the click keeps the normal ones from running.
        UseBlockCallback.EVENT.register(EARLY, (p, level, hand, hit) -> hand == InteractionHand.OFF_HAND ? InteractionResult.SUCCESS : InteractionResult.PASS);
        // Records every click that reaches the normal phase, so a claimed click shows up here by
        // its absence.
        UseBlockCallback.EVENT.register((p, level, hand, hit) -> { seen.add("normal " + hand); return InteractionResult.PASS; });
        BlockHitResult hit = new BlockHitResult(new Vec3(0, 0, 0), Direction.UP, kept, false);
        PlayerInteractEvent.RightClickBlock block = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.OFF_HAND, kept, hit));
        assertEquals(InteractionResult.SUCCESS, block.getCancellationResult());
        assertFalse(NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, kept, hit)).isCanceled());
        // Only the main-hand click reached the normal listener, and because it returned PASS that
        // event stayed uncancelled.
        assertEquals(List.of("normal MAIN_HAND"), seen.subList(4, seen.size()));

        // A death cancelled by another handler never reaches AFTER_DEATH.
        List<DamageSource> deaths = new ArrayList<>();
        DamageSource spared = new DamageSource(), killed = new DamageSource();
        ServerLivingEntityEvents.AFTER_DEATH.register((e, source) -> deaths.add(source));
        // This listener goes straight on the NeoForge bus and cancels only the spared death, so
        // the bridge must skip deaths that end cancelled.
        NeoForge.EVENT_BUS.addListener((LivingDeathEvent e) -> { if (e.getSource() == spared) e.setCanceled(true); });
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(player, spared));
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(player, killed));
        assertEquals(List.of(killed), deaths);
    }

    @Test
    void clientBridgesReachTheirListeners() {
        Minecraft mc = GAME.client;
        // The mod registers exactly one key mapping.
        assertEquals(List.of("key.haversack.open"), GAME.keys.getKeyMappings().stream().map(k -> k.getName()).toList());
        assertNotNull(MenuScreens.getConstructor(Haversack.MENU));

        List<Object> seen = new ArrayList<>();
        ClientTickEvents.END_CLIENT_TICK.register(seen::add);
        GAME.tick(1);
        // The end-of-tick listener is handed the Minecraft client itself.
        assertEquals(List.of(mc), seen);

        // Layers keep their registration order when NeoForge asks for them.
        Identifier first = Identifier.fromNamespaceAndPath("test", "first"), second = Identifier.fromNamespaceAndPath("test", "second");
        HudElementRegistry.addLast(first, (g, d) -> {});
        HudElementRegistry.addLast(second, (g, d) -> {});
        RegisterGuiLayersEvent layers = GAME.modBus.post(new RegisterGuiLayersEvent());
        // Both layers were added with addLast, so first must come before second in the map
        // NeoForge sees.
        assertEquals(List.of(first, second), List.copyOf(layers.getLayers().keySet()));
        GuiGraphics graphics = new GuiGraphics();
        HudRenderCallback.EVENT.register((g, d) -> seen.add(g));
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics, new DeltaTracker()));
        WorldRenderEvents.LAST.register(c -> seen.add(c.consumers()));
        NeoForge.EVENT_BUS.post(new RenderLevelStageEvent.AfterLevel(new PoseStack(), new Camera()));
        // The HUD listener gets the GuiGraphics from the event, and the last world stage gets the
        // client's buffer source.
        assertEquals(List.of(mc, graphics, mc.renderBuffers().bufferSource()), seen);

        // Scrolling down is vetoed; scrolling up passes.
        ClientHotbarScrollEvents.ALLOW.register((inv, selected, scrolled, dx, dy) -> dy > 0);
        // dy of -1 fails the dy > 0 test, so the scroll is cancelled.
        assertTrue(NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(0, -1)).isCanceled());
        assertFalse(NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(0, 1)).isCanceled());

        // A client-bound payload reaches the receiver registered for its type.
        Ping ping = new Ping();
        // The type and its codec must be registered before the payload handlers event is posted,
        // so that the registrar records them.
        PayloadTypeRegistry.clientboundPlay().register(Ping.TYPE, StreamCodec.unit(ping));
        GAME.modBus.post(new RegisterPayloadHandlersEvent());
        ClientPlayNetworking.registerGlobalReceiver(Ping.TYPE, (payload, client) -> seen.add(payload));
        PayloadRegistrar.Registration<?> registration = PayloadRegistrar.REGISTRATIONS.get(Ping.TYPE);
        // The type was registered as client-bound, so the registration is not marked as
        // server-bound.
        assertFalse(registration.toServer());
        ((PayloadRegistrar.Registration<Ping>) registration).handler().handle(ping, () -> mc.player);
        // Calling the registered handler with a context that supplies the client's player delivers
        // the payload to the receiver.
        assertSame(ping, seen.get(seen.size() - 1));
    }

    /**
     * Carries no data; the unit codec always yields the same instance.
     */
    record Ping() implements CustomPacketPayload {
        static final Type<Ping> TYPE = new Type<>(Identifier.fromNamespaceAndPath("test", "ping"));
        @Override public Type<Ping> type() { return TYPE; }
    }

    @Test
    void persistentAttachmentsReadBackAndNullRemoves() {
        Identifier id = Identifier.fromNamespaceAndPath("haversack", "test_stack");
        AttachmentType<ItemStack> type = AttachmentRegistry.createPersistent(id, ItemStack.CODEC);
        // The type is entered in NeoForge's attachment registry under its id.
        assertSame(type, NeoForgeRegistries.ATTACHMENT_TYPES.getValue(id));
        assertNotNull(type.codec);
        ServerPlayer player = GAME.player;
        ItemStack torch = new ItemStack(Items.TORCH), fallback = new ItemStack(Items.BREAD);
        // An attachment that was never set reads as null.
        assertNull(AttachmentRegistry.get(player, type));
        assertSame(fallback, AttachmentRegistry.getOrElse(player, type, fallback));
        assertFalse(AttachmentRegistry.has(player, type), "the fallback is never stored");
        AttachmentRegistry.set(player, type, torch);
        assertSame(torch, AttachmentRegistry.getOrElse(player, type, fallback));
        // Setting null removes the value and returns the one it replaced.
        assertSame(torch, AttachmentRegistry.set(player, type, null));
        assertFalse(AttachmentRegistry.has(player, type));
        AttachmentRegistry.set(player, type, torch);
        // remove also returns the value it took away.
        assertSame(torch, AttachmentRegistry.remove(player, type));
        assertNull(AttachmentRegistry.get(player, type));
    }

    @Test
    void elytraIsCustomAsSoonAsAListenerSaysSo() {
        // With no listeners registered the answer is false.
        assertFalse(EntityElytraEvents.custom(GAME.player, true));
        List<String> asked = new ArrayList<>();
        EntityElytraEvents.CUSTOM.register((e, tick) -> { asked.add("first"); return false; });
        EntityElytraEvents.CUSTOM.register((e, tick) -> { asked.add("second"); return tick; });
        EntityElytraEvents.CUSTOM.register((e, tick) -> { asked.add("third"); return true; });
        // Listeners are asked in registration order until one returns true; the second returns
        // tick, which is true here, so the third is never asked.
        assertTrue(EntityElytraEvents.custom(GAME.player, true));
        assertEquals(List.of("first", "second"), asked);
    }
}
