/*
 * Registers four backpack items (leather, iron, diamond, netherite), each paired with a placeable
 * block, plus the charm items, a menu type and one block entity type, all from static initializers
 * that run in declaration order. Contents exposes a pack's container component as a
 * SimpleContainer and writes every change back to the stack. Opening from a hand, from the keybind
 * packet or from a placed block, and the charm pass every 10 server ticks, all build a Contents
 * over the same stack and act on it. Menu lays out the pack rows, then the player inventory, then
 * the charm rail, and refuses clicks that would move the open pack.
 */
package com.renretra.haversack;

import com.renretra.haversack.port.CreativeModeTabEvents;
import com.renretra.haversack.port.ExtendedMenuProvider;
import com.renretra.haversack.port.ExtendedMenuType;
import com.renretra.haversack.port.FabricBlockEntityTypeBuilder;
import com.renretra.haversack.port.ModInitializer;
import com.renretra.haversack.port.PayloadTypeRegistry;
import com.renretra.haversack.port.ServerPlayNetworking;
import com.renretra.haversack.port.ServerTickEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Registration happens in static field initializers, so ITEMS and BLOCKS must be declared before
 * the pack fields, and BLOCK_ENTITY must come after every register call because it reads BLOCKS.
 */
public final class Haversack implements ModInitializer {
    /**
     * Namespace for every identifier built by id().
     */
    public static final String ID = "haversack";

    /** Charm slots at the front of every pack's contents. */
    public static final int CHARMS = 3;

    /**
     * Filled by register() in field order; the creative tab listing and the block entity type both
     * read these lists.
     */
    public static final List<Item> ITEMS = new ArrayList<>();
    public static final List<Block> BLOCKS = new ArrayList<>();

    /**
     * The rows argument sets the container size to CHARMS + rows * 9, for example 3 + 2 * 9 = 21
     * slots for leather and 3 + 6 * 9 = 57 for netherite.
     */
    public static final Item LEATHER = register("leather_haversack", 2, false);
    public static final Item IRON = register("iron_haversack", 3, false);
    public static final Item DIAMOND = register("diamond_haversack", 4, false);
    /**
     * Only netherite is fireproof: its item is fire resistant and its block gets blast resistance
     * 1200 instead of 0.8.
     */
    public static final Item NETHERITE = register("netherite_haversack", 6, true);

    /** Charm slots available on a pack, by size. */
    public static int charmSlots(int rows) {
        // Rows 2 give 1 slot, rows 3 give 2, and rows 4 or 6 give 3. Every pack still reserves all
        // CHARMS slots in its contents; charms() only reads the first charmSlots(rows) of them,
        // and Menu only shows that many.
        return rows <= 2 ? 1 : rows == 3 ? 2 : 3;
    }

    /**
     * Each charm is a plain Charm stacking to 1; its effect comes only from charms() checking
     * which items sit in a pack's rail.
     */
    public static final Item MAGNET = charm("magnet_charm");
    public static final Item FEEDING = charm("feeding_charm");
    public static final Item COMPACTING = charm("compacting_charm");
    public static final Item RESTOCKING = charm("restocking_charm");
    public static final Item GATHERING = charm("gathering_charm");
    public static final Item LIGHTING = charm("lighting_charm");

    public static final Item SMELTING = charm("smelting_charm");

    /** The lighting charm places a torch where block light is below this. */
    public static final int LIGHT_BELOW = 8;

    /**
     * Registered directly rather than through charm() because it needs the VoidCharm subclass for
     * its use action.
     */
    public static final Item VOID = Registry.register(BuiltInRegistries.ITEM, id("void_charm"),
            new VoidCharm(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id("void_charm"))).stacksTo(1)));

    /** Feeding modes, stored on the pack. Cycled from the screen's button. */
    public static final int FEED_NO_WASTE = 0, FEED_ALWAYS_FULL = 1, FEED_WHEN_HURT = 2, FEED_MODES = 3;

    /**
     * Marker type: the rail slots in Menu accept only Charm instances, and quickMoveStack sends
     * Charms to the rail first.
     */
    public static class Charm extends Item {
        Charm(Properties properties) { super(properties); }
    }

    /** Item ids the void charm is set to destroy, in the order they were added. */
    public static Set<String> voided(ItemStack charm) {
        // LinkedHashSet keeps the stored order for the lore and drops duplicate ids.
        Set<String> ids = new LinkedHashSet<>();
        ListTag list = charm.getOrDefault(DataComponents.CUSTOM_DATA,
                        CustomData.EMPTY).copyTag().getListOrEmpty("void");
        // Entries that are not strings give an empty Optional and are skipped.
        for (int i = 0; i < list.size(); i++) list.getString(i).ifPresent(ids::add);
        return ids;
    }

    public static final class VoidCharm extends Charm {
        VoidCharm(Properties properties) { super(properties); }

        @Override
        public InteractionResult use(Level level, Player player, InteractionHand hand) {
            // The charm is in one hand and the item to toggle is in the other.
            ItemStack charm = player.getItemInHand(hand);
            ItemStack junk = player.getItemInHand(hand == InteractionHand.MAIN_HAND
                    ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND);
            // An empty other hand or a pack passes, so packs can never be listed.
            if (junk.isEmpty() || isPack(junk)) return InteractionResult.PASS;
            // Only the server edits the charm; the client still returns SUCCESS so the use
            // animation plays on both sides.
            if (player instanceof ServerPlayer sp) {
                Set<String> ids = voided(charm);
                String id = BuiltInRegistries.ITEM.getKey(junk.getItem()).toString();
                // Adding an id that is already listed fails, and that failure switches the call to
                // removing it, so a second use on the same item undoes the first.
                boolean added = ids.add(id); // toggle
                if (!added) ids.remove(id);
                // Store the list and rebuild the lore tooltip from it.
                ListTag list = new ListTag();
                List<Component> lore = new ArrayList<>();
                for (String s : ids) {
                    list.add(StringTag.valueOf(s));
                    // The item is looked up again from each stored id string to get its display
                    // name for the lore line.
                    Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(s));
                    lore.add(Component.literal("Voids: ")
                            .withStyle(st -> st.withItalic(false).withColor(ChatFormatting.DARK_PURPLE))
                            .append(item.getDefaultInstance().getHoverName()));
                }
                // Works on a copy of the existing custom data so that other keys are kept and only
                // "void" is replaced.
                CompoundTag tag = charm.getOrDefault(DataComponents.CUSTOM_DATA,
                        CustomData.EMPTY).copyTag();
                tag.put("void", list);
                charm.set(DataComponents.CUSTOM_DATA,
                        CustomData.of(tag));
                // The lore is rebuilt from the whole list each time, replacing any earlier lore on
                // the charm.
                charm.set(DataComponents.LORE,
                        new ItemLore(lore));
                // The true flag sends the message to the action bar instead of the chat.
                sp.sendSystemMessage(Component.literal(
                        added ? "Will void " : "No longer voids ")
                        .withStyle(ChatFormatting.LIGHT_PURPLE).append(junk.getHoverName()), true);
                // Different sounds tell adding apart from removing.
                level.playSound(null, player.blockPosition(),
                        added ? SoundEvents.ENDER_EYE_DEATH : SoundEvents.ENDER_EYE_LAUNCH,
                        SoundSource.PLAYERS, 0.6f, 1.2f);
            }
            return InteractionResult.SUCCESS;
        }
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(ID, path);
    }

    /**
     * Creates the pack's block first, because the Pack item needs the block, then sets the block's
     * item link afterwards.
     */
    private static Item register(String name, int rows, boolean fireproof) {
        // Each pack comes with a wool block it becomes when placed.
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id(name));
        // The block has no loot table; PackBlockEntity.preRemoveSideEffects drops the stored pack
        // instead.
        PackBlock block = Registry.register(BuiltInRegistries.BLOCK, blockKey,
                new PackBlock(BlockBehaviour.Properties.of().setId(blockKey).mapColor(MapColor.COLOR_BROWN)
                        .strength(0.8f, fireproof ? 1200.0f : 0.8f).sound(SoundType.WOOL).noOcclusion().noLootTable()));
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id(name));
        // Every new pack starts with an empty container component, so Contents always finds one to
        // read.
        Item.Properties p = new Item.Properties().setId(key).stacksTo(1)
                .component(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
        Pack item = Registry.register(BuiltInRegistries.ITEM, key, new Pack(fireproof ? p.fireResistant() : p, rows, block));
        // Back link used by PackBlock.asItem, by PackBlockEntity.item() and for the placed block's
        // row count.
        block.item = item;
        ITEMS.add(item);
        BLOCKS.add(block);
        return item;
    }

    private static Item charm(String name) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id(name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Charm(new Item.Properties().setId(key).stacksTo(1)));
    }

    @Override
    public void onInitialize() {
        // Packs go after the bundle, then charms after NETHERITE, which only works because the
        // packs are inserted first in this same callback.
        CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB,
                Identifier.withDefaultNamespace("tools_and_utilities"))).register(out -> {
            out.insertAfter(Items.BUNDLE, ITEMS.toArray(new Item[0]));
            out.insertAfter(NETHERITE, MAGNET, FEEDING, COMPACTING, RESTOCKING, GATHERING, LIGHTING, SMELTING, VOID);
        });

        // A client packet asks to open the first pack the player carries.
        PayloadTypeRegistry.serverboundPlay().register(OpenPack.TYPE, OpenPack.CODEC);
        // The payload carries no data; receiving it is the whole request.
        ServerPlayNetworking.registerGlobalReceiver(OpenPack.TYPE, (payload, context) -> openCarried(context.player()));

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Charms run once every 10 ticks (ticks 0, 10, 20 and so on), not on every tick.
            if (server.getTickCount() % 10 != 0) return;
            server.getPlayerList().getPlayers().forEach(Haversack::charms);
        });

        // Tool swap when a block is clicked with the main hand.
        NeoForge.EVENT_BUS.addListener((PlayerInteractEvent.LeftClickBlock e) -> {
            // Only server players and main-hand clicks trigger a swap; toolSwap then decides
            // whether any tool is better.
            if (e.getEntity() instanceof ServerPlayer sp && e.getHand() == InteractionHand.MAIN_HAND)
                toolSwap(sp, e.getLevel().getBlockState(e.getPos()));
        });
    }

    public record OpenPack() implements CustomPacketPayload {
        public static final Type<OpenPack> TYPE = new Type<>(id("open"));
        /**
         * A unit codec writes no bytes and always decodes the same empty record.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, OpenPack> CODEC = StreamCodec.unit(new OpenPack());
        @Override public Type<OpenPack> type() { return TYPE; }
    }

    /** Opens the first pack the player carries, off hand first. */
    public static void openCarried(ServerPlayer player) {
        // Does nothing while another menu is open, so a pack can't be opened on top of a chest
        // screen.
        if (player.isSpectator() || player.containerMenu != player.inventoryMenu) return;
        Inventory inv = player.getInventory();

        // Off hand first, then the hotbar and the main inventory.
        List<Integer> order = new ArrayList<>(List.of(40));
        // Slot 40 (off hand) comes first, then 0 to 35, which covers the hotbar before the main
        // inventory; armour slots are never checked.
        for (int i = 0; i < 36; i++) order.add(i);
        for (int slot : order) {
            ItemStack stack = inv.getItem(slot);
            if (stack.getItem() instanceof Pack pack) {
                // The no-op callback is enough here because Contents.setChanged already writes
                // straight into the carried stack.
                Contents contents = new Contents(stack, pack.rows, () -> {});
                // Sorting before opening writes the tidied order back to the pack through
                // setChanged.
                contents.sort();
                // The menu stays valid only while that exact stack object is still in the same
                // slot; moving or replacing it closes the menu.
                open(player, contents, pack.rows, stack, p -> p.getInventory().getItem(slot) == stack);
                player.level().playSound(null, player.blockPosition(), SoundEvents.BUNDLE_DROP_CONTENTS,
                        SoundSource.PLAYERS, 0.8f, 0.9f);
                return;
            }
        }
        // Reached only when no pack was found in the off hand or slots 0 to 35.
        player.sendSystemMessage(Component.literal(
                "You are not carrying a Haversack: keep it in your inventory")
                .withStyle(ChatFormatting.GRAY), true);
    }

    static boolean isPack(ItemStack stack) {
        return stack.getItem() instanceof Pack;
    }

    public static final class Pack extends Item {
        public final int rows;
        private final Block block;

        Pack(Properties properties, int rows, Block block) {
            super(properties);
            this.rows = rows;
            this.block = block;
        }

        /** Packs don't go inside other container items. */
        @Override
        public boolean canFitInsideContainerItems() {
            // Both the Menu row slots and PackBlockEntity.canPlaceItem check this, so packs can't
            // be nested inside packs.
            return false;
        }

        @Override
        public InteractionResult use(Level level, Player player, InteractionHand hand) {
            // The stack in hand becomes the backing store of the menu's Contents.
            ItemStack stack = player.getItemInHand(hand);
            if (player instanceof ServerPlayer sp) {
                Contents contents = new Contents(stack, rows, () -> {});
                contents.sort();
                // The menu closes once the hand no longer holds this same stack object.
                open(sp, contents, rows, stack, p -> p.getItemInHand(hand) == stack);
                level.playSound(null, player.blockPosition(), SoundEvents.BUNDLE_DROP_CONTENTS,
                        SoundSource.PLAYERS, 0.8f, 0.9f);
            }
            return InteractionResult.SUCCESS;
        }

        @Override
        public InteractionResult useOn(UseOnContext context) {
            // Only a sneaking use unloads into a container or places the pack.
            if (!context.isSecondaryUseActive()) return InteractionResult.PASS;
            Level level = context.getLevel();
            // A placed pack is not a container to unload into.
            if (!(level.getBlockEntity(context.getClickedPos()) instanceof PackBlockEntity)
                    && HopperBlockEntity.getContainerAt(level, context.getClickedPos()) instanceof Container chest) {
                if (!level.isClientSide() && context.getPlayer() instanceof ServerPlayer sp) {
                    // The Contents wraps the held stack, so whatever unload moves is removed from
                    // the pack in hand.
                    int moved = unload(new Contents(context.getItemInHand(), rows, () -> {}), chest);
                    sp.sendSystemMessage(Component.literal(
                            moved > 0 ? "Unloaded " + moved + (moved == 1 ? " item" : " items") + " into the chest"
                                    : "Nothing in the pack matches this chest"), true);
                    if (moved > 0) level.playSound(null, context.getClickedPos(), SoundEvents.BUNDLE_DROP_CONTENTS,
                            SoundSource.BLOCKS, 0.8f, 1.1f);
                }
                return InteractionResult.SUCCESS;
            }
            // Otherwise place the pack as its block; the block entity keeps the item.
            BlockPlaceContext place = new BlockPlaceContext(context);
            // FAIL when the target spot can't be replaced, for example a solid block the player is
            // looking into.
            if (!place.canPlace()) return InteractionResult.FAIL;
            BlockPos pos = place.getClickedPos();
            if (!level.isClientSide()) {
                ItemStack stack = context.getItemInHand();
                // Faces the block opposite the player's horizontal direction, so its front turns
                // toward the player; flag 3 updates neighbours and sends the change to clients.
                level.setBlock(pos, block.defaultBlockState()
                        .setValue(BlockStateProperties.HORIZONTAL_FACING, context.getHorizontalDirection().getOpposite()), 3);
                if (level.getBlockEntity(pos) instanceof PackBlockEntity be) {
                    // The single copy, with its container component, moves into the block entity
                    // before the hand stack shrinks, so the contents go with it. If no block
                    // entity is found, the item is not consumed.
                    be.setPack(stack.copyWithCount(1));
                    stack.shrink(1);
                }
                level.playSound(null, pos, SoundEvents.WOOL_PLACE, SoundSource.BLOCKS, 1.0f, 0.9f);
            }
            return InteractionResult.SUCCESS;
        }
    }

    /**
     * The server passes rows as opening data; the client rebuilds its Menu from that number alone
     * through the MENU factory.
     */
    static void open(ServerPlayer player, Contents contents, int rows, ItemStack held, Predicate<Player> valid) {
        ExtendedMenuProvider.open(player, new ExtendedMenuProvider<Integer>() {
            @Override
            public Integer getScreenOpeningData(ServerPlayer p) {
                return rows;
            }

            public Component getDisplayName() {
                // Shows the pack's hover name, so a renamed pack shows its custom name as the
                // title.
                return contents.pack.getHoverName();
            }

            public AbstractContainerMenu createMenu(int id, Inventory inv, Player p) {
                // Server-side menu on the real Contents, with held and valid deciding when it must
                // close.
                return new Menu(id, inv, contents, rows, held, valid);
            }
        }, (ExtendedMenuType) MENU);
    }

    /**
     * Client-side factory: a blank SimpleContainer of CHARMS + rows * 9 slots that the server
     * fills by sync; held is null and validity is always true, because the server decides when to
     * close.
     */
    public static final MenuType<Menu> MENU =
            Registry.register(BuiltInRegistries.MENU, id("haversack"),
                    new ExtendedMenuType<Menu, Integer>((id, inv, rows) ->
                            new Menu(id, inv, new SimpleContainer(CHARMS + rows * 9), rows, null, p -> true),
                            ByteBufCodecs.VAR_INT));

    /** One block entity type shared by every placed pack. */
    public static final BlockEntityType<PackBlockEntity> BLOCK_ENTITY =
            Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id("haversack"),
                    FabricBlockEntityTypeBuilder.create(PackBlockEntity::new,
                            BLOCKS.toArray(new Block[0])).build());

    /**
     * A pack's slots, kept in its container component: the charm slots
     * first, then the rows. Every change is written back to the pack.
     */
    public static final class Contents extends SimpleContainer {
        /**
         * The stack is the only store: every setChanged rewrites its container component, so
         * anything holding the same stack sees the change.
         */
        final ItemStack pack;
        /**
         * Extra callback after each write-back; a placed pack uses it to mark its block entity
         * dirty.
         */
        private final Runnable dirty;

        Contents(ItemStack pack, int rows, Runnable dirty) {
            super(CHARMS + rows * 9);
            this.pack = pack;
            this.dirty = dirty;
            // Reads the component into a list sized to this container, then copies through
            // getItems() so that loading doesn't call setChanged and write straight back.
            NonNullList<ItemStack> items = NonNullList.withSize(getContainerSize(), ItemStack.EMPTY);
            pack.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY).copyInto(items);
            for (int i = 0; i < items.size(); i++) getItems().set(i, items.get(i));
        }

        @Override
        public void setChanged() {
            super.setChanged();
            // Rewrites the whole component from the current items; callers that change stacks in
            // place with grow or shrink must call this afterwards to save the change.
            pack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(getItems()));
            dirty.run();
        }

        public boolean has(Item charm) {
            // Looks at all CHARMS slots, not just the ones charmSlots allows for this pack size.
            for (int i = 0; i < CHARMS; i++) if (getItem(i).is(charm)) return true;
            return false;
        }

        /** Tidy in place — the charm rail stays where it is. */
        public void sort() {
            // First pass merges equal stacks: each new stack tops up earlier kept stacks of the
            // same item and components, and only a remainder is kept. Example: 16 cobblestone then
            // 40 cobblestone gives one stack of 56.
            List<ItemStack> all = new ArrayList<>();
            for (int i = CHARMS; i < getContainerSize(); i++) {
                ItemStack s = getItem(i);
                for (ItemStack t : all) {
                    // Stops merging once the stack is used up, so an emptied stack is never kept.
                    if (s.isEmpty()) break;
                    if (ItemStack.isSameItemSameComponents(s, t)) {
                        int moved = Math.min(s.getCount(), t.getMaxStackSize() - t.getCount());
                        t.grow(moved);
                        s.shrink(moved);
                    }
                }
                if (!s.isEmpty()) all.add(s);
            }
            // Sorted by display name ignoring case, then larger counts first, so 64 torches come
            // before 12 torches.
            all.sort(Comparator.<ItemStack, String>comparing(s -> s.getHoverName().getString(), String.CASE_INSENSITIVE_ORDER)
                    .thenComparing(s -> -s.getCount()));
            for (int i = CHARMS; i < getContainerSize(); i++) {
                // Kept stacks fill the row slots from the front and the rest are cleared; slots
                // below CHARMS are never touched.
                getItems().set(i, i - CHARMS < all.size() ? all.get(i - CHARMS) : ItemStack.EMPTY);
            }
            setChanged();
        }
    }

    /** Magnet pull radius, growing with the pack's size. */
    public static double magnetReach(int rows) {
        return 2.0 + 2.0 * rows; // leather 6 · iron 8 · diamond 10 · netherite 14
    }

    /** Charms work while the pack is merely carried. */
    public static void charms(ServerPlayer player) {
        if (player.isSpectator() || !player.isAlive()) return;
        Inventory inv = player.getInventory();
        // Scans the whole inventory, including armour and off hand, and handles every pack found,
        // one after another.
        for (int slot = 0; slot < inv.getContainerSize(); slot++) {
            ItemStack stack = inv.getItem(slot);
            if (!(stack.getItem() instanceof Pack pack)) continue;
            // Charms sleep while their owner is browsing the pack: the screen is the truth.
            if (player.containerMenu instanceof Menu open && open.held == stack) continue;
            // A fresh Contents on each pass; changes reach the carried stack through setChanged.
            Contents contents = new Contents(stack, pack.rows, () -> {});
            // Only rail slots below charmSlots(rows) count, so a charm left in the third slot of a
            // leather pack does nothing.
            int allowed = charmSlots(pack.rows);
            boolean magnet = false, feeding = false, compacting = false, restocking = false, gathering = false, lighting = false, smelting = false;
            Set<String> junk = new HashSet<>();
            for (int i = 0; i < allowed; i++) {
                // Several void charms add their lists together.
                if (contents.getItem(i).is(VOID)) junk.addAll(voided(contents.getItem(i)));
                magnet |= contents.getItem(i).is(MAGNET);
                feeding |= contents.getItem(i).is(FEEDING);
                compacting |= contents.getItem(i).is(COMPACTING);
                restocking |= contents.getItem(i).is(RESTOCKING);
                gathering |= contents.getItem(i).is(GATHERING);
                lighting |= contents.getItem(i).is(LIGHTING);
                smelting |= contents.getItem(i).is(SMELTING);
            }
            // Sneaking turns off both the lighting and the magnet charm.
            if (lighting && !player.isShiftKeyDown()) light(player, contents);
            if (magnet && !player.isShiftKeyDown()) {
                double reach = magnetReach(pack.rows);
                // inflate grows the box by reach on each side, so for leather (6) items up to 6
                // blocks beyond the player's box in any axis are pulled.
                for (ItemEntity drop : player.level().getEntitiesOfClass(
                        ItemEntity.class, player.getBoundingBox().inflate(reach),
                        d -> d.isAlive() && !d.hasPickUpDelay())) {
                    // playerTouch runs the normal pickup, so items go into the inventory, not into
                    // the pack.
                    drop.playerTouch(player);
                }
                for (ExperienceOrb orb : player.level().getEntitiesOfClass(
                        ExperienceOrb.class, player.getBoundingBox().inflate(reach),
                        Entity::isAlive)) {
                    orb.playerTouch(player);
                }
            }
            if (feeding) feed(player, contents);
            if (restocking) restock(player, contents);
            if (gathering) gather(player, contents);
            // Runs on every pass for every pack, whether or not it holds a charm.
            overflow(player, contents);
            // Passes only land on multiples of 10, so the "< 10" test picks the passes in the
            // first ten ticks of each Smelting.EVERY_TICKS cycle.
            if (smelting && player.level().getServer().getTickCount() % Smelting.EVERY_TICKS < 10) Smelting.pass(player, contents, pack.rows);
            // Compacting and voiding come after gathering, overflow and smelting, so items added
            // earlier in this pass are included.
            if (compacting) compact(player.level(), contents);
            if (!junk.isEmpty()) voidJunk(player, contents, junk);
        }
    }

    public static Contents open(ItemStack pack) {
        // The stack must hold a Pack item; the cast fails otherwise.
        return new Contents(pack, ((Pack) pack.getItem()).rows, () -> {});
    }

    /**
     * Swaps the main-hand tool, or an empty hand, for a faster or correct
     * tool from a carried pack. Returns true if the two were swapped.
     */
    public static boolean toolSwap(ServerPlayer player, BlockState state) {
        if (player.isShiftKeyDown() || player.isSpectator() || state.isAir()) return false;
        ItemStack held = player.getMainHandItem();
        // A non-empty hand holding something without durability, such as a block, is never swapped
        // out.
        if (!held.isEmpty() && !held.isDamageableItem()) return false; // only tools or an empty hand are swapped out
        float speed = held.getDestroySpeed(state);
        // heldDrops is true when the block needs no correct tool or the held item is a correct
        // one.
        boolean heldDrops = !state.requiresCorrectToolForDrops() || held.isCorrectToolForDrops(state);
        Inventory inv = player.getInventory();
        Contents bestIn = null;
        int bestSlot = -1;
        // Starting from the held item's speed means a pack tool must be faster than the held one
        // to win, unless the held one can't get the drops.
        float bestSpeed = speed;
        for (int slot = 0; slot < inv.getContainerSize(); slot++) {
            ItemStack stack = inv.getItem(slot);
            // Skips non-packs and the pack currently open in a Menu, whose stack the screen owns.
            if (!(stack.getItem() instanceof Pack) || (player.containerMenu instanceof Menu m && m.held == stack)) continue;
            Contents c = open(stack);
            for (int i = CHARMS; i < c.getContainerSize(); i++) {
                ItemStack t = c.getItem(i);
                // Skips empty slots, items without durability, and tools with 2 or fewer uses
                // left.
                if (t.isEmpty() || !t.isDamageableItem() || t.getMaxDamage() - t.getDamageValue() <= 2) continue;
                // A pack tool must get the block's drops and beat bare hands.
                boolean drops = !state.requiresCorrectToolForDrops() || t.isCorrectToolForDrops(state);
                float toolSpeed = t.getDestroySpeed(state);
                if (!drops || toolSpeed <= 1.0f) continue;
                // Must beat the best so far by more than 0.01. If the held item can't get the
                // drops, the first tool that can is taken even when it is slower. Example: bare
                // hand on stone (speed 1, no drops) and a stone pickaxe in the pack gives a swap.
                if (toolSpeed > bestSpeed + 0.01f || (!heldDrops && bestIn == null)) {
                    bestIn = c; bestSlot = i; bestSpeed = toolSpeed;
                }
            }
        }
        if (bestIn == null) return false;
        ItemStack tool = bestIn.getItem(bestSlot);
        // The held item, or an empty stack for a bare hand, takes the tool's slot in the pack.
        bestIn.setItem(bestSlot, held.copy());
        player.setItemInHand(InteractionHand.MAIN_HAND, tool.copy());
        // Writes the winning pack's component again; other packs opened during the search are left
        // unwritten.
        bestIn.setChanged();
        player.level().playSound(null, player.blockPosition(), SoundEvents.ARMOR_EQUIP_GENERIC.value(),
                SoundSource.PLAYERS, 0.4f, 1.4f);
        return true;
    }

    /** Deletes the void charm's listed items from the pack and from the main inventory (not the hotbar). */
    private static void voidJunk(ServerPlayer player, Contents contents, Set<String> junk) {
        boolean changed = false;
        // Charm slots are not checked, so charms are never voided.
        for (int i = CHARMS; i < contents.getContainerSize(); i++) {
            ItemStack s = contents.getItem(i);
            if (!s.isEmpty() && junk.contains(BuiltInRegistries.ITEM.getKey(s.getItem()).toString())) {
                // Clears through getItems() so that the pack is written only once, below.
                contents.getItems().set(i, ItemStack.EMPTY);
                changed = true;
            }
        }
        if (changed) contents.setChanged();

        Inventory inv = player.getInventory();
        // Starts after the hotbar (getSelectionSize slots) and stops at 35, so hotbar, armour and
        // off hand are untouched; packs are never deleted.
        for (int slot = Inventory.getSelectionSize(); slot < 36; slot++) {
            ItemStack s = inv.getItem(slot);
            if (!s.isEmpty() && !isPack(s) && junk.contains(BuiltInRegistries.ITEM.getKey(s.getItem()).toString()))
                inv.setItem(slot, ItemStack.EMPTY);
        }
    }

    /**
     * Places a torch from the pack's stock at the player's feet when the
     * spot is dark, covered overhead, may be built on and can hold a torch.
     */
    public static boolean light(ServerPlayer player, Contents contents) {
        ServerLevel level = player.level();
        BlockPos feet = player.blockPosition();
        // Requires the player on the ground, air at the feet, block light below 8, something
        // overhead, and permission to build there. The heightmap gives the Y just above the
        // highest blocking block: under a roof at Y 70 with feet at 64 it returns 71 and passes,
        // while under open sky it equals the feet Y and fails.
        if (!player.onGround() || !level.getBlockState(feet).isAir()
                || level.getBrightness(LightLayer.BLOCK, feet) >= LIGHT_BELOW
                || level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                        feet.getX(), feet.getZ()) <= feet.getY()
                || !level.mayInteract(player, feet)) return false;
        BlockState torch = Blocks.TORCH.defaultBlockState();
        if (!torch.canSurvive(level, feet)) return false; // needs actual ground
        for (int i = CHARMS; i < contents.getContainerSize(); i++) {
            if (!contents.getItem(i).is(Items.TORCH)) continue;
            // Uses the first torch stack found and writes the pack before placing the torch.
            contents.getItem(i).shrink(1);
            contents.setChanged();
            level.setBlockAndUpdate(feet, torch);
            level.playSound(null, feet, SoundEvents.WOOD_PLACE,
                    SoundSource.BLOCKS, 0.6f, 1.3f);
            return true;
        }
        return false;
    }

    /** Carried stacks of items the pack already holds flow into it. */
    static void gather(ServerPlayer player, Contents contents) {
        Inventory inv = player.getInventory();
        boolean changed = false;
        // Counts from the selection size up to 35, which is the main inventory only.
        for (int slot = Inventory.getSelectionSize(); slot < 36; slot++) { // the bag, not the hotbar
            ItemStack s = inv.getItem(slot);
            if (s.isEmpty() || isPack(s)) continue;
            boolean held = false;
            // The loop stops as soon as one pack slot holds the same item with the same
            // components.
            for (int i = CHARMS; i < contents.getContainerSize() && !held; i++)
                held = ItemStack.isSameItemSameComponents(contents.getItem(i), s);
            if (!held) continue;
            int before = s.getCount();
            // Shrinks the inventory stack in place by whatever fits in the pack.
            insert(contents, s);
            changed |= s.getCount() != before;
            // Replaces the used-up stack with EMPTY so the slot reads as free.
            if (s.isEmpty()) inv.setItem(slot, ItemStack.EMPTY);
        }
        if (changed) contents.setChanged();
    }

    /** Moves pack stacks into a container that already holds the same item; returns how many moved. */
    static int unload(Contents contents, Container chest) {
        int moved = 0;
        for (int i = CHARMS; i < contents.getContainerSize(); i++) {
            ItemStack s = contents.getItem(i);
            boolean held = false;
            // Stops at the first chest slot holding the same item with the same components, or at
            // once if the pack slot is empty.
            for (int j = 0; j < chest.getContainerSize() && !s.isEmpty() && !held; j++)
                held = ItemStack.isSameItemSameComponents(chest.getItem(j), s);
            if (!held) continue;
            int before = s.getCount();
            // The hopper insert tries every chest slot and returns the part that didn't fit, which
            // then replaces the pack slot.
            ItemStack rest = HopperBlockEntity.addItem(null, chest, s, null);
            moved += before - rest.getCount();
            contents.getItems().set(i, rest);
        }
        if (moved > 0) contents.setChanged();
        return moved;
    }

    /**
     * Tops up matching stacks first, then fills empty slots with pieces of at most one full stack.
     * Example: 100 cobblestone into a pack with 60 gives 4 to that stack, then 64 and 32 into two
     * empty slots. Whatever doesn't fit stays in s, and the caller must call setChanged.
     */
    static void insert(Contents contents, ItemStack s) {
        for (int i = CHARMS; i < contents.getContainerSize() && !s.isEmpty(); i++) {
            ItemStack t = contents.getItem(i);
            if (!ItemStack.isSameItemSameComponents(t, s)) continue;
            int moved = Math.min(s.getCount(), t.getMaxStackSize() - t.getCount());
            t.grow(moved);
            s.shrink(moved);
        }
        for (int i = CHARMS; i < contents.getContainerSize() && !s.isEmpty(); i++) {
            if (contents.getItem(i).isEmpty()) {
                // split takes the piece out of s, so the loop ends once s is used up.
                contents.getItems().set(i, s.split(s.getMaxStackSize()));
            }
        }
    }

    /**
     * When the inventory is full, items lying right by the player that it
     * can't take go into the pack instead.
     */
    public static void overflow(ServerPlayer player, Contents contents) {
        Inventory inv = player.getInventory();
        // getFreeSlot is -1 only when no main inventory slot is empty.
        if (inv.getFreeSlot() != -1) return; // you have room: stay out of the way.
        boolean changed = false;
        for (ItemEntity drop : player.level().getEntitiesOfClass(
                ItemEntity.class, player.getBoundingBox().inflate(1.0, 0.5, 1.0),
                d -> d.isAlive() && !d.hasPickUpDelay())) {
            // Works on a copy so the dropped entity is changed only after the pack has taken
            // something.
            ItemStack s = drop.getItem().copy();
            // A partial matching stack in the inventory means normal pickup can still take the
            // drop.
            if (isPack(s) || inv.getSlotWithRemainingSpace(s) != -1) continue; // the inventory can still take it.
            int before = s.getCount();
            insert(contents, s);
            if (s.getCount() == before) continue; // has nowhere to go either.
            changed = true;
            // take reports the pickup of the count that went into the pack.
            player.take(drop, before - s.getCount());
            if (s.isEmpty()) drop.discard();
            else drop.setItem(s); // the remainder stays on the ground.
        }
        if (changed) contents.setChanged();
    }

    /** Per player, the item in each watched slot that was close to breaking on the last pass. */
    private static final Map<UUID, Item[]> WORN = new HashMap<>();
    /**
     * Remaining durability at or below which a watched item counts as about to break.
     */
    static final int WORN_OUT = 10;
    /**
     * Hotbar 0 to 8, armour 36 to 39 and off hand 40; each index k here matches index k in a
     * player's WORN array.
     */
    private static final int[] WATCHED = {0, 1, 2, 3, 4, 5, 6, 7, 8, 36, 37, 38, 39, 40};

    /**
     * Refills a hotbar, armour or off-hand slot whose nearly broken item
     * vanished, then tops up partial hotbar and off-hand stacks.
     */
    private static void restock(ServerPlayer player, Contents contents) {
        Inventory inv = player.getInventory();
        boolean changed = false;
        // One array per player, created on first use, holding one Item per WATCHED entry.
        Item[] worn = WORN.computeIfAbsent(player.getUUID(), k -> new Item[WATCHED.length]);
        for (int k = 0; k < WATCHED.length; k++) {
            int slot = WATCHED[k];
            // A slot that held a nearly broken item last pass and is empty now is taken to have
            // broken.
            if (worn[k] != null && inv.getItem(slot).isEmpty()) {
                for (int i = CHARMS; i < contents.getContainerSize(); i++) {
                    // Matches by Item alone, so any stack of that item fills the slot, whatever
                    // its components or durability.
                    if (!contents.getItem(i).is(worn[k])) continue;
                    // Moves the pack's stack object into the slot, then clears the pack slot.
                    inv.setItem(slot, contents.getItem(i));
                    contents.getItems().set(i, ItemStack.EMPTY);
                    changed = true;
                    break;
                }
            }
            ItemStack now = inv.getItem(slot);
            // The record is per player and per watched slot. It is shared by every restocking pack
            // the player carries, so the first pack to refill a slot leaves it filled for the
            // rest, and a slot still empty keeps its record for the next pack.
            worn[k] = now.isDamageableItem() && now.getMaxDamage() - now.getDamageValue() <= WORN_OUT ? now.getItem()
                    : now.isEmpty() ? worn[k] : null;
        }
        // Second step: partial stacks in the hotbar and off hand are filled from matching pack
        // stacks, for example 20 arrows plus 64 in the pack gives 64 in hand and 20 left.
        for (int slot : new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 40}) {
            ItemStack low = inv.getItem(slot);
            if (low.isEmpty() || low.getCount() >= low.getMaxStackSize()) continue;
            for (int i = CHARMS; i < contents.getContainerSize() && low.getCount() < low.getMaxStackSize(); i++) {
                ItemStack spare = contents.getItem(i);
                if (!ItemStack.isSameItemSameComponents(low, spare)) continue;
                int moved = Math.min(spare.getCount(), low.getMaxStackSize() - low.getCount());
                low.grow(moved);
                spare.shrink(moved);
                changed = true;
            }
        }
        if (changed) contents.setChanged();
    }

    /**
     * Caches both results and misses (stored as AIR), so each item goes through the recipe lookups
     * at most once.
     */
    private static final Map<Item, Item> PACKED = new HashMap<>();

    /** The block nine of an item craft into, if it crafts back into nine; AIR otherwise. Cached. */
    static Item packed(ServerLevel level, Item item) {
        Item known = PACKED.get(item);
        if (known == null) {
            // Fills a 3x3 grid with the item; the result must be one plain block that a 1x1 grid
            // crafts back into exactly nine of the item, for example iron ingots and an iron
            // block.
            ItemStack block = craft(level, 3, new ItemStack(item));
            ItemStack back = block.isEmpty() ? ItemStack.EMPTY : craft(level, 1, block);
            known = block.getCount() == 1 && block.getComponentsPatch().isEmpty() && back.is(item)
                    && back.getCount() == 9 ? block.getItem() : Items.AIR;
            PACKED.put(item, known);
        }
        return known;
    }

    /** The result of filling a side-by-side crafting grid with the stack. */
    private static ItemStack craft(ServerLevel level, int side, ItemStack of) {
        // Every grid cell holds the same stack object; assemble builds a new result without
        // changing the inputs.
        CraftingInput input = CraftingInput.of(side, side, Collections.nCopies(side * side, of));
        return level.getServer().getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, level)
                .map(recipe -> recipe.value().assemble(input)).orElse(ItemStack.EMPTY);
    }

    /** Turns nine of an item into its block wherever the pack has enough and room for the block. */
    static void compact(ServerLevel level, Contents contents) {
        boolean changed = false;
        for (int i = CHARMS; i < contents.getContainerSize(); i++) {
            ItemStack stack = contents.getItem(i);
            // Stacks with component changes are neither compacted nor counted.
            if (stack.isEmpty() || !stack.getComponentsPatch().isEmpty()) continue;
            Item item = stack.getItem();
            Item block = packed(level, item);
            if (block == Items.AIR) continue;
            // Each round turns nine items into one block, until fewer than nine are left or there
            // is no room.
            while (true) {
                int have = 0;
                int room = -1;
                for (int j = CHARMS; j < contents.getContainerSize(); j++) {
                    ItemStack other = contents.getItem(j);
                    // Counts the item across all row slots and takes the first partial stack of
                    // the block as room; an empty slot is used only if no partial stack exists.
                    if (other.is(item) && other.getComponentsPatch().isEmpty()) have += other.getCount();
                    if (room < 0 && other.is(block) && other.getComponentsPatch().isEmpty()
                            && other.getCount() < other.getMaxStackSize()) room = j;
                }
                for (int j = CHARMS; j < contents.getContainerSize() && room < 0; j++) {
                    if (contents.getItem(j).isEmpty()) room = j;
                }
                if (have < 9 || room < 0) break;
                int left = 9;
                // Takes the nine from stacks in slot order, which may empty some of them. Example:
                // 20 ingots become 11 ingots and 1 block, then 2 ingots and 2 blocks, then the
                // loop stops.
                for (int j = CHARMS; j < contents.getContainerSize() && left > 0; j++) {
                    ItemStack other = contents.getItem(j);
                    if (!other.is(item) || !other.getComponentsPatch().isEmpty()) continue;
                    int taken = Math.min(left, other.getCount());
                    other.shrink(taken);
                    left -= taken;
                }
                if (contents.getItem(room).isEmpty()) contents.getItems().set(room, new ItemStack(block));
                else contents.getItem(room).grow(1);
                changed = true;
            }
        }
        if (changed) contents.setChanged();
    }

    public static int feedMode(ItemStack pack) {
        // floorMod keeps any stored value in 0 to 2: a stored -1 becomes 2 and 5 becomes 2.
        return Math.floorMod(pack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag()
                .getIntOr("feed", FEED_NO_WASTE), FEED_MODES);
    }

    /** Food with no consume effects and nothing left over once eaten; null otherwise. */
    private static FoodProperties plainFood(ItemStack stack) {
        FoodProperties food = stack.get(DataComponents.FOOD);
        Consumable eaten = stack.get(DataComponents.CONSUMABLE);
        // Needs both a food and a consumable component, no on-consume effects and no use
        // remainder; anything else returns null and is never eaten or fed to pets.
        return food != null && eaten != null && eaten.onConsumeEffects().isEmpty()
                && !stack.has(DataComponents.USE_REMAINDER) ? food : null;
    }

    /**
     * Cures poison with honey, other bad effects with milk, otherwise eats
     * by the pack's feeding mode or heals a hurt pet nearby. One action a pass.
     */
    private static void feed(ServerPlayer player, Contents contents) {
        ServerLevel level = player.level();
        // Poison comes first: a honey bottle clears only poison and puts an empty glass bottle
        // back into the pack.
        if (player.hasEffect(MobEffects.POISON)) {
            for (int i = CHARMS; i < contents.getContainerSize(); i++) {
                if (!contents.getItem(i).is(Items.HONEY_BOTTLE)) continue;
                player.removeEffect(MobEffects.POISON);
                contents.getItem(i).shrink(1);
                insert(contents, new ItemStack(Items.GLASS_BOTTLE));
                contents.setChanged();
                level.playSound(null, player.blockPosition(), SoundEvents.HONEY_DRINK.value(),
                        SoundSource.PLAYERS, 0.8f, 1.0f);
                return;
            }
        }
        // Any listed bad effect, including poison when no honey was found, makes a milk bucket
        // clear every effect, good ones too, and an empty bucket goes back into the pack.
        if (player.hasEffect(MobEffects.WITHER) || player.hasEffect(MobEffects.POISON)
                || player.hasEffect(MobEffects.HUNGER) || player.hasEffect(MobEffects.BLINDNESS)
                || player.hasEffect(MobEffects.NAUSEA) || player.hasEffect(MobEffects.WEAKNESS)
                || player.hasEffect(MobEffects.MINING_FATIGUE)) {
            for (int i = CHARMS; i < contents.getContainerSize(); i++) {
                if (!contents.getItem(i).is(Items.MILK_BUCKET)) continue;
                player.removeAllEffects();
                contents.getItem(i).shrink(1);
                insert(contents, new ItemStack(Items.BUCKET));
                contents.setChanged();
                level.playSound(null, player.blockPosition(), SoundEvents.GENERIC_DRINK.value(),
                        SoundSource.PLAYERS, 0.8f, 1.0f);
                return;
            }
        }
        // Food points missing from the maximum of 20.
        int hunger = 20 - player.getFoodData().getFoodLevel();
        int mode = feedMode(contents.pack);
        boolean wounded = player.getHealth() < player.getMaxHealth();
        // Only the player's own tamed animals within 8 blocks that are below full health.
        List<TamableAnimal> pets = level.getEntitiesOfClass(TamableAnimal.class, player.getBoundingBox().inflate(8.0),
                a -> a.isAlive() && a.isOwnedBy(player) && a.getHealth() < a.getMaxHealth());
        for (int i = CHARMS; i < contents.getContainerSize(); i++) {
            ItemStack stack = contents.getItem(i);
            FoodProperties food = plainFood(stack);
            if (food == null) continue;
            // ALWAYS_FULL eats at any hunger. WHEN_HURT eats only when the player is hurt and more
            // than 2 points short. NO_WASTE eats when the food's nutrition fits the gap or the gap
            // is 14 or more. Example: food level 15 leaves a gap of 5, so food worth 5 is eaten
            // and food worth 8 is skipped.
            boolean eat = mode == FEED_ALWAYS_FULL ? hunger > 0
                    : mode == FEED_WHEN_HURT ? wounded && hunger > 2
                    : hunger > 0 && (food.nutrition() <= hunger || hunger >= 14);
            if (eat) {
                player.getFoodData().eat(food);
                stack.shrink(1);
                contents.setChanged();
                level.playSound(null, player.blockPosition(), SoundEvents.PLAYER_BURP, SoundSource.PLAYERS, 0.5f, 1.0f);
                return;
            }
            // Food the player doesn't eat may go to a pet that accepts it, healing by its
            // nutrition with at least 1, before later slots are checked.
            for (TamableAnimal pet : pets) {
                if (!pet.isFood(stack)) continue;
                pet.heal(Math.max(1, food.nutrition()));
                stack.shrink(1);
                contents.setChanged();
                level.sendParticles(ParticleTypes.HEART, pet.getX(), pet.getY() + pet.getBbHeight(), pet.getZ(), 3,
                        0.3, 0.2, 0.3, 0.0);
                return;
            }
        }
    }

    /** A pack placed in the world. */
    public static final class PackBlock extends Block implements EntityBlock {
        /**
         * Box in sixteenths of a block: 12 wide, 12 tall, 9 deep; the same shape is used for every
         * facing.
         */
        private static final VoxelShape SHAPE = box(2.0, 0.0, 3.0, 14.0, 12.0, 12.0);
        /**
         * Set by register right after the item is made; the block reads its row count from here.
         */
        Pack item;

        PackBlock(BlockBehaviour.Properties properties) {
            super(properties);
            // Defaults to facing north; placement in Pack.useOn sets the facing it needs.
            registerDefaultState(stateDefinition.any().setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH));
        }

        public Item asItem() {
            // Gives the pack item for things that ask a block for its item.
            return item;
        }

        protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
            builder.add(BlockStateProperties.HORIZONTAL_FACING);
        }

        protected BlockState rotate(BlockState state, Rotation rotation) {
            // Turns only the facing, so structure rotation keeps the front in the right place.
            return state.setValue(BlockStateProperties.HORIZONTAL_FACING,
                    rotation.rotate(state.getValue(BlockStateProperties.HORIZONTAL_FACING)));
        }

        protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
            return SHAPE;
        }

        public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
            return new PackBlockEntity(pos, state);
        }

        protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                BlockHitResult hit) {
            if (player instanceof ServerPlayer sp && level.getBlockEntity(pos) instanceof PackBlockEntity be) {
                // Sorting writes to the block entity's pack stack and marks the block entity dirty
                // through the Contents callback.
                be.contents().sort();
                // No held stack, since nothing in hand moves; the menu closes when the player gets
                // too far from the block entity.
                open(sp, be.contents(), item.rows, null, p -> Container.stillValidBlockEntity(be, p));
                level.playSound(null, pos, SoundEvents.BUNDLE_DROP_CONTENTS, SoundSource.BLOCKS, 0.8f, 0.9f);
            }
            return InteractionResult.SUCCESS;
        }
    }

    /** Holds a placed pack; as a container it shows only the rows, never the charm slots. */
    public static final class PackBlockEntity extends BlockEntity implements Container {
        /**
         * Created on first access or by loading; null until then.
         */
        private Contents contents;

        public PackBlockEntity(BlockPos pos, BlockState state) {
            super(BLOCK_ENTITY, pos, state);
        }

        private Pack item() {
            // Reads the pack type from the block currently at this position.
            return ((PackBlock) getBlockState().getBlock()).item;
        }

        public void setPack(ItemStack pack) {
            // A stack of another item, such as EMPTY, is replaced by a new empty pack of this
            // block's type.
            if (!pack.is(item())) pack = new ItemStack(item());
            // The callback calls super.setChanged because this class's own setChanged calls
            // contents().setChanged, which would run the callback again without end.
            contents = new Contents(pack, item().rows, () -> super.setChanged());
            super.setChanged();
        }

        public Contents contents() {
            // Covers use before setPack or loading, giving an empty pack of the right type.
            if (contents == null) setPack(ItemStack.EMPTY);
            return contents;
        }

        public ItemStack pack() {
            return contents().pack;
        }

        @Override
        protected void saveAdditional(ValueOutput output) {
            super.saveAdditional(output);
            // Saves the whole pack stack, so the items, the feeding mode and any name are kept.
            output.store("pack", ItemStack.CODEC, pack());
        }

        @Override
        protected void loadAdditional(ValueInput input) {
            super.loadAdditional(input);
            // A missing entry loads as EMPTY, which setPack turns into an empty pack.
            setPack(input.read("pack", ItemStack.CODEC).orElse(ItemStack.EMPTY));
        }

        public void preRemoveSideEffects(BlockPos pos, BlockState state) {
            if (level != null) {
                // With no loot table, this is the block's only drop: the pack item with everything
                // inside it.
                Containers.dropItemStack(level, pos.getX() + 0.5, pos.getY() + 0.3, pos.getZ() + 0.5, pack());
            }
        }

        @Override
        public int getContainerSize() {
            // Charm slots are hidden, so hoppers and other container access see only the rows.
            return contents().getContainerSize() - CHARMS;
        }

        public boolean isEmpty() {
            for (int i = 0; i < getContainerSize(); i++) if (!getItem(i).isEmpty()) return false;
            return true;
        }

        @Override
        public ItemStack getItem(int slot) {
            // Container slot 0 maps to pack slot CHARMS, so outside access never reaches the charm
            // rail.
            return contents().getItem(slot + CHARMS);
        }

        public ItemStack removeItem(int slot, int count) {
            return contents().removeItem(slot + CHARMS, count);
        }

        public ItemStack removeItemNoUpdate(int slot) {
            ItemStack out = contents().removeItemNoUpdate(slot + CHARMS);
            // An explicit setChanged makes sure the removal is written back to the pack component.
            contents().setChanged();
            return out;
        }

        public void setItem(int slot, ItemStack stack) {
            contents().setItem(slot + CHARMS, stack);
        }

        public boolean canPlaceItem(int slot, ItemStack stack) {
            // The same rule as the Menu row slots: packs can't be put in.
            return stack.getItem().canFitInsideContainerItems();
        }

        @Override
        public void setChanged() {
            contents().setChanged();
        }

        public boolean stillValid(Player player) {
            return Container.stillValidBlockEntity(this, player);
        }

        public void clearContent() {
            // Clears only the rows; charms stay in the pack.
            for (int i = 0; i < getContainerSize(); i++) setItem(i, ItemStack.EMPTY);
        }
    }

    public static final class Menu extends AbstractContainerMenu {
        public final int rows;
        /**
         * The stack this menu was opened from; null for placed packs and on the client, which
         * turns off the pack-move checks.
         */
        final ItemStack held;
        private final Predicate<Player> valid;
        private final int size;
        /**
         * On the server this is a Contents; on the client it is the SimpleContainer from the MENU
         * factory.
         */
        private final Container contents;
        /**
         * A DataSlot copies the mode to the client so the screen's button can show it.
         */
        private final DataSlot feedMode = DataSlot.standalone();

        Menu(int id, Inventory inv, Container contents, int rows, ItemStack held, Predicate<Player> valid) {
            super(MENU, id);
            this.rows = rows;
            this.held = held;
            this.valid = valid;
            size = rows * 9;
            this.contents = contents;
            // The client has no pack stack to read, so it starts at FEED_NO_WASTE until the sync
            // arrives.
            feedMode.set(contents instanceof Contents c ? Haversack.feedMode(c.pack) : FEED_NO_WASTE);
            addDataSlot(feedMode);
            // The pack's rows, after the charm slots in the container.
            for (int i = 0; i < size; i++) {
                // 18-pixel grid: slot i=10 sits at column 1, row 1, that is x 26, y 36.
                addSlot(new Slot(contents, CHARMS + i, 8 + i % 9 * 18, 18 + i / 9 * 18) {
                    @Override
                    public boolean mayPlace(ItemStack stack) {
                        return stack.getItem().canFitInsideContainerItems();
                    }
                });
            }
            // Placed under the rows, moving down 18 pixels for each pack row.
            addStandardInventorySlots(inv, 8, 31 + rows * 18);
            // Charm rail beside the rows, one charm per slot.
            for (int i = 0; i < charmSlots(rows); i++) {
                // Only charmSlots(rows) rail slots are added, so charms above that count can't be
                // placed or seen here.
                addSlot(new Slot(contents, i, 179, 21 + i * 18) {
                    @Override
                    public boolean mayPlace(ItemStack stack) {
                        return stack.getItem() instanceof Charm;
                    }

                    @Override
                    public int getMaxStackSize() {
                        return 1;
                    }
                });
            }
        }

        public int feedMode() {
            return feedMode.get();
        }

        /**
         * Looks only at the rail slots after the rows and the 36 inventory slots.
         */
        public boolean feeds() {
            for (int i = size + 36; i < slots.size(); i++) if (slots.get(i).getItem().is(FEEDING)) return true;
            return false;
        }

        /** Button 0 cycles the feeding mode. */
        public boolean clickMenuButton(Player player, int id) {
            // Only the server menu has a Contents, so on the client this returns false.
            if (id == 0 && contents instanceof Contents c) {
                // Cycles 0, 1, 2, then back to 0.
                int next = (feedMode.get() + 1) % FEED_MODES;
                // Stores the mode in the pack's custom data, where feedMode() reads it on later
                // charm passes.
                CustomData.update(DataComponents.CUSTOM_DATA, c.pack, tag -> tag.putInt("feed", next));
                feedMode.set(next);
                // Writes the container back and runs the Contents callback, so a placed pack is
                // marked dirty too.
                c.setChanged();
                return true;
            }
            return false;
        }

        /** Whether the click would move the open pack itself, directly or by a hotbar swap. */
        private boolean touchesPack(int slot, int button, ContainerInput input, Player player) {
            // No held stack means the pack isn't reachable from this menu.
            if (held == null) return false;
            // Compares object identity, so a different pack of the same kind can still be moved.
            if (slot >= 0 && slot < slots.size() && slots.get(slot).getItem() == held) return true;
            // For a swap the button is the inventory slot being swapped, a hotbar index or 40 for
            // the off hand; if that slot holds the open pack, the swap is refused.
            return input == ContainerInput.SWAP && button >= 0 && button < player.getInventory().getContainerSize()
                    && player.getInventory().getItem(button) == held;
        }

        @Override
        public void clicked(int slot, int button, ContainerInput input, Player player) {
            if (touchesPack(slot, button, input, player)) {
                // Resends all slots so the client drops the move it predicted.
                sendAllDataToRemote();
                return;
            }
            super.clicked(slot, button, input, player);
        }

        public ItemStack quickMoveStack(Player player, int index) {
            Slot slot = slots.get(index);
            // Refuses to shift-click the open pack itself.
            if (!slot.hasItem() || slot.getItem() == held) return ItemStack.EMPTY;
            ItemStack moving = slot.getItem();
            ItemStack before = moving.copy();
            int inventoryEnd = size + 36;
            // From the inventory: charms try the rail first, then the rows. From the pack: into the inventory.
            boolean moved = index >= size && index < inventoryEnd
                    ? moving.getItem() instanceof Charm && moveItemStackTo(moving, inventoryEnd, slots.size(), false)
                            || moveItemStackTo(moving, 0, size, false)
                    : moveItemStackTo(moving, size, inventoryEnd, true);
            if (!moved) return ItemStack.EMPTY;
            // Clears the slot if everything moved; otherwise setChanged writes the smaller stack
            // back.
            if (moving.isEmpty()) slot.set(ItemStack.EMPTY);
            else slot.setChanged();
            return before;
        }

        public boolean stillValid(Player player) {
            // Uses the rule chosen when the menu was opened: the same stack still in place, or
            // being close enough to the block.
            return valid.test(player);
        }
    }
}
