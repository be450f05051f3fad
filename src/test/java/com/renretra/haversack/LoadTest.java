/*
 * Checks what the shared game registers at start: the four pack items and their blocks, with row
 * counts and fire resistance. It also checks the eight charm items, the menu and block entity
 * types, the server-bound open payload, and the order of the tools tab.
 */
package com.renretra.haversack;

import static org.junit.jupiter.api.Assertions.*;

import com.renretra.haversack.example.Start;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

/** J1: what the start loads. */
class LoadTest {
    /**
     * Building the game in a static field runs every registration event before any test reads a
     * registry.
     */
    static final Start GAME = Start.game();

    static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("haversack", path);
    }

    @Test
    void registersPacksCharmsMenuBlockEntityAndPayload() {
        String[] packs = {"leather_haversack", "iron_haversack", "diamond_haversack", "netherite_haversack"};
        // Paired by index with packs.
        int[] rows = {2, 3, 4, 6};
        for (int i = 0; i < packs.length; i++) {
            Haversack.Pack pack = (Haversack.Pack) BuiltInRegistries.ITEM.getValue(id(packs[i]));
            assertEquals(rows[i], pack.rows);
            // Only index 3, the netherite pack, is fire resistant. The pack id is the failure
            // message.
            assertEquals(i == 3, pack.fireResistant, packs[i]);
            // Each pack's block shares its id, and the block's item is the very same Pack object.
            assertSame(pack, BuiltInRegistries.BLOCK.getValue(id(packs[i])).asItem());
        }
        for (String charm : List.of("magnet", "feeding", "compacting", "restocking", "gathering", "lighting",
                "smelting", "void"))
            assertInstanceOf(Haversack.Charm.class, BuiltInRegistries.ITEM.getValue(id(charm + "_charm")));
        assertSame(Haversack.MENU, BuiltInRegistries.MENU.getValue(id("haversack")));
        assertSame(Haversack.BLOCK_ENTITY, BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(id("haversack")));
        assertTrue(PayloadRegistrar.REGISTRATIONS.get(Haversack.OpenPack.TYPE).toServer());
    }

    @Test
    void toolsTabHasPacksAfterTheBundleAndCharmsAfterTheNetheritePack() {
        List<String> tab = GAME.tools.getEntries().stream()
                .map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).toString()).toList();
        // The three vanilla entries Start supplies stay in place; the packs follow the bundle, the
        // charms follow the netherite pack, and the shovel stays last.
        assertEquals(List.of("minecraft:bucket", "minecraft:bundle", "haversack:leather_haversack",
                "haversack:iron_haversack", "haversack:diamond_haversack", "haversack:netherite_haversack",
                "haversack:magnet_charm", "haversack:feeding_charm", "haversack:compacting_charm",
                "haversack:restocking_charm", "haversack:gathering_charm", "haversack:lighting_charm",
                "haversack:smelting_charm", "haversack:void_charm", "minecraft:iron_shovel"), tab);
    }
}
