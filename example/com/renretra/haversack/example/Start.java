// The start: does NeoForge's part for one integrated game (server and client in this JVM), and no more.
package com.renretra.haversack.example;

import com.misterpemodder.shulkerboxtooltip.api.neoforge.ShulkerBoxTooltipPlugin;
import com.misterpemodder.shulkerboxtooltip.api.provider.PreviewProvider;
import com.renretra.haversack.client.ItemwiseSupport;
import com.renretra.haversack.client.JeiSupport;
import com.renretra.haversack.port.Entry;
import com.renretra.itemwise.api.ItemwiseRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.registration.IGuiHandlerRegistration;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Builds one integrated game in a fixed order: the mod ids are marked loaded, Entry attaches its
 * listeners to the mod bus, the registration events are posted, the plug-in hosts call the mod's
 * plug-ins, and only then is a server with one player and a client beside it created. The fields
 * keep the posted events and the plug-in registrations so callers can read back what was
 * collected.
 */
public final class Start {
    /**
     * Created on the first call to game() and reused by every later call.
     */
    private static Start game;

    /**
     * Entry adds its listeners to this bus, so Entry must be built before any event is posted
     * here; a listener added after a post does not see that event.
     */
    public final IEventBus modBus = BusBuilder.builder().build();
    /**
     * The tab event after its listeners ran; its entries are read by main and by LoadTest.
     */
    public final BuildCreativeModeTabContentsEvent tools;
    /**
     * Kept as fields so the key mappings collected while the event was posted can be read
     * afterwards, as PackMenuTest does to find the open key.
     */
    public final RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
    public final RegisterGuiLayersEvent layers = new RegisterGuiLayersEvent();
    public final MinecraftServer server;
    public final ServerPlayer player;
    public final Minecraft client = Minecraft.getInstance();
    /** What the plug-in hosts were handed: JEI's screen handlers, Itemwise's areas, ShulkerBoxTooltip's previews. */
    public final Map<Class<?>, IGuiContainerHandler<?>> jeiHandlers = new HashMap<>();
    /**
     * Keyed by the class passed to areas; a second registration for the same class replaces the
     * first.
     */
    public final Map<Class<?>, Function<?, List<Rect2i>>> itemwiseAreas = new HashMap<>();
    /**
     * One provider per item; a later provider for the same item replaces the earlier one.
     */
    public final Map<Item, PreviewProvider> previews = new HashMap<>();

    /** The one game of this JVM: NeoForge loads a mod once. */
    public static synchronized Start game() {
        // The lock stops two first callers from each building a game and posting the registration
        // events twice.
        if (game == null) game = new Start();
        return game;
    }

    private Start() {
        // Done before Entry is built, so a ModList lookup made during setup finds these four ids.
        ModList.get().mods.addAll(List.of("haversack", "jei", "shulkerboxtooltip", "itemwise"));
        new Entry(modBus, Dist.CLIENT);
        // Registry events, blocks first, as NeoForge posts them.
        for (var key : List.of(Registries.BLOCK, Registries.ITEM, Registries.MENU, Registries.BLOCK_ENTITY_TYPE)) modBus.post(new RegisterEvent(key));
        // The registrations made here end up in PayloadRegistrar.REGISTRATIONS, which main prints.
        modBus.post(new RegisterPayloadHandlersEvent());
        // The tab starts with three vanilla entries: bucket, bundle and iron shovel. Listeners
        // insert around them, and LoadTest expects the packs right after the bundle and the shovel
        // still last.
        tools = modBus.post(new BuildCreativeModeTabContentsEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB,
                Identifier.withDefaultNamespace("tools_and_utilities")), List.of(new ItemStack(Items.BUCKET),
                new ItemStack(Items.BUNDLE), new ItemStack(Items.IRON_SHOVEL))));
        modBus.post(keys);
        modBus.post(new RegisterMenuScreensEvent());
        modBus.post(layers);
        // The plug-in hosts' part: each finds the mod's plug-in its own way and calls it.
        if (JeiSupport.class.isAnnotationPresent(JeiPlugin.class))
            new JeiSupport().registerGuiHandlers(new IGuiHandlerRegistration() {
                public <T extends AbstractContainerScreen<?>> void addGuiContainerHandler(Class<? extends T> type, IGuiContainerHandler<T> handler) {
                    jeiHandlers.put(type, handler);
                }
            });
        // Called without any check, unlike the JEI and ShulkerBoxTooltip hosts.
        new ItemwiseSupport().register(new ItemwiseRegistry() {
            public <T> void areas(Class<T> type, Function<T, List<Rect2i>> areas) {
                itemwiseAreas.put(type, areas);
            }
        });
        // With no extension point registered, no previews are recorded. Each provider is stored
        // under every item it lists.
        ModLoadingContext.get().getExtensionPoint(ShulkerBoxTooltipPlugin.class).ifPresent(plugin -> plugin.apiImplSupplier()
                .get().registerProviders((id, provider, items) -> items.forEach(item -> previews.put(item, provider))));
        // The integrated server with one player, and the client beside it.
        server = new MinecraftServer();
        player = new ServerPlayer(server, server.overworld(), "Player");
        server.getPlayerList().placeNewPlayer(player);
        // The client points at the same server object, so both sides share one world in this JVM.
        client.singleplayerServer = server;
        client.player = new LocalPlayer(server.overworld(), "Player");
    }

    /** One game tick: the server's, then the client's. */
    public void tick(int ticks) {
        // Within each tick the server runs first, so the client sees what the server changed in
        // that same tick. A count of zero or less runs nothing.
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
            client.tick();
        }
    }

    public static void main(String[] args) {
        Start game = game();
        // Twenty ticks, one second of game time, before the registries and plug-in results are
        // printed.
        game.tick(20);
        // Items and blocks are filtered to the haversack namespace; the menu and block entity
        // types below print every key.
        System.out.println("Items: " + BuiltInRegistries.ITEM.keySet().stream()
                .filter(id -> id.getNamespace().equals("haversack")).toList());
        System.out.println("Blocks: " + BuiltInRegistries.BLOCK.keySet().stream()
                .filter(id -> id.getNamespace().equals("haversack")).toList());
        System.out.println("Menu types: " + BuiltInRegistries.MENU.keySet());
        System.out.println("Block entity types: " + BuiltInRegistries.BLOCK_ENTITY_TYPE.keySet());
        System.out.println("Payloads: " + PayloadRegistrar.REGISTRATIONS.keySet());
        System.out.println("Key mappings: " + game.keys.getKeyMappings().stream().map(KeyMapping::getName).toList());
        System.out.println("Tools and utilities tab: " + game.tools.getEntries().stream()
                .map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).toString()).toList());
        System.out.println("Plug-ins: JEI " + game.jeiHandlers.keySet() + ", Itemwise " + game.itemwiseAreas.keySet()
                + ", ShulkerBoxTooltip previews " + game.previews.size() + " items");
        System.out.println("Server ticks: " + game.server.getTickCount() + ", players: "
                + game.server.getPlayerList().getPlayers().size());
    }
}
