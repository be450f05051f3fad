/*
 * Drives the client pack screen, opened by using a pack and ticking once, and inspects a frame by
 * rendering into a GuiGraphicsExtractor that records Blit, Text and Tooltip entries in its calls
 * list. Mouse positions are given relative to the panel and turned into screen coordinates from
 * the tab's position. The tests cover the feeding button's mode cycle kept in the pack's custom
 * data, the texture and label layout for each tier, and the tab's tooltip and click handling.
 */
package com.renretra.haversack.client;

import static com.renretra.haversack.PackMenuTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.renretra.haversack.Haversack;
import java.util.List;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.*;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.CustomData;
import org.junit.jupiter.api.Test;

/** J5-J6: the pack screen and its feeding button. */
class PackScreenTest {
    static PackScreen open(ItemStack pack) {
        use(pack);
        GAME.tick(1);
        return (PackScreen) GAME.client.gui.screen();
    }

    /** What a frame draws with the mouse at panel-local (x, y). */
    static List<Object> render(PackScreen s, int x, int y) {
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        // The tab's top-left corner is panel-local (176, 16), so the panel's origin is the tab
        // position minus that offset; panel x 201 becomes tab x + 25.
        s.render(g, s.tab().getX() - 176 + x, s.tab().getY() - 16 + y, 0);
        return g.calls;
    }

    static String tooltip(PackScreen s, int x, int y) {
        // Keeps the first line of each tooltip drawn, and gives "[]" when none is drawn.
        return render(s, x, y).stream().filter(c -> c instanceof Tooltip)
                .map(c -> ((Tooltip) c).lines().get(0).getString()).toList().toString();
    }

    @Test
    void feedingButtonShowsWithTheCharmAndCyclesTheModeStoredOnThePack() {
        ItemStack pack = pack(Haversack.IRON, new ItemStack(Haversack.FEEDING));
        // Stores an out-of-range feed value next to an unrelated key, so the test can check both
        // the wrap-around and that the other key is kept.
        CustomData.update(DataComponents.CUSTOM_DATA, pack, t -> { t.putInt("feed", -1); t.putInt("kept", 7); });
        PackScreen s = open(pack);
        Button b = (Button) s.renderables.get(0);
        assertTrue(b.visible);
        assertEquals(2, s.extras().size());
        // Button id 1 is refused by the menu; the mode changes through the screen's button click
        // below.
        assertFalse(GAME.player.containerMenu.clickMenuButton(GAME.player, 1));
        String[] labels = {"Feed: No Waste", "Feed: Always Full", "Feed: When Hurt"};
        for (int mode : new int[] {2, 0, 1, 2}) { // a stored -1 reads as 2
            assertEquals(mode, Haversack.feedMode(pack));
            assertEquals(labels[mode], b.getMessage().getString());
            assertEquals(Component.translatable("haversack.feed." + mode + ".tip").getString(),
                    b.getTooltip().message().getString());
            // Each click moves the mode one step on, wrapping from 2 back to 0, and the tick lets
            // the change reach the pack.
            s.mouseClicked(b.getX() + 1, b.getY() + 1, 0);
            GAME.tick(1);
        }
        // Cycling the mode rewrites only the feed key and leaves kept at 7.
        assertEquals(7, pack.get(DataComponents.CUSTOM_DATA).copyTag().getIntOr("kept", 0));
        CustomData.update(DataComponents.CUSTOM_DATA, pack, t -> t.putInt("feed", 4));
        // Stored values wrap into 0-2: 4 reads as 1, just as -1 read as 2.
        assertEquals(1, Haversack.feedMode(pack));
    }

    @Test
    void packScreenSizesByRowsAndDrawsItsTextureAndLabels() {
        Item[] packs = {Haversack.LEATHER, Haversack.IRON, Haversack.DIAMOND, Haversack.NETHERITE};
        String[] tiers = {"Leather", "Iron", "Diamond", "Netherite"};
        for (int i = 0; i < 4; i++) {
            PackScreen s = open(pack(packs[i]));
            // For 3 rows the panel is 114 + 54 = 168 pixels tall.
            int rows = s.getMenu().rows, height = 114 + rows * 18;
            // The mouse at (-1, -1) lies off the panel, so no tooltip is drawn.
            List<Object> calls = render(s, -1, -1);
            Blit[] b = calls.stream().filter(c -> c instanceof Blit).toArray(Blit[]::new);
            Text[] t = calls.stream().filter(c -> c instanceof Text).toArray(Text[]::new);
            String texture = "textures/gui/" + tiers[i].toLowerCase() + ".png";
            assertEquals(texture, b[0].texture().getPath());
            assertNotNull(getClass().getClassLoader().getResource("assets/haversack/" + texture), texture);
            // The first blit is the centred top part, 176 wide and 17 + rows * 18 high; the second
            // is the 96-pixel part below it.
            assertEquals(List.of((s.width - 176) / 2, (s.height - height) / 2, 176, 17 + rows * 18, 96),
                    List.of(b[0].x(), b[0].y(), b[0].w(), b[0].h(), b[1].h()));
            // With one charm slot this is 22, and with two it is 40.
            assertEquals(8 + Haversack.charmSlots(rows) * 18 - 4, b[2].h()); // the tab
            assertEquals(tiers[i] + " Haversack", t[0].text().getString());
            // The title sits at (16, 5); the second label sits at x 8, 94 above the panel's
            // bottom, which is y 74 for 3 rows.
            assertEquals(List.of(16, 5, 8, height - 94), List.of(t[0].x(), t[0].y(), t[1].x(), t[1].y()));
        }
    }

    @Test
    void tabTooltipAndTabClicksFollowWhatIsCarriedAndHovered() {
        PackScreen s = open(pack(Haversack.LEATHER, new ItemStack(Haversack.MAGNET)));
        GAME.player.getInventory().setItem(9, new ItemStack(Items.STONE, 4));
        // Without the feeding charm the tab is the only extra area.
        assertEquals(List.of(s.tab()), s.extras());
        // The tab spans panel-local x 176-202, y 16-41; its one rail slot sits at 179, 21.
        assertEquals("[Charm slot]", tooltip(s, 201, 40));
        assertEquals("[Magnet Charm]", tooltip(s, 180, 22));
        Slot stone = s.getMenu().slots.get(18); // leather: inventory slot 9
        // Slot coordinates are panel-local, and the offsets of 175 and 15 click one pixel inside
        // the slot's corner.
        s.mouseClicked(s.tab().getX() - 175 + stone.x, s.tab().getY() - 15 + stone.y, 0);
        assertTrue(s.getMenu().getCarried().is(Items.STONE));
        // While an item is carried, the tab shows no tooltip.
        assertEquals("[]", tooltip(s, 201, 40));
        s.mouseClicked(s.tab().getX() + 25, s.tab().getY() + 24, 0); // on the tab: inside
        // A click that lands on the tab counts as inside the screen, so the stone stays carried.
        assertTrue(GAME.player.containerMenu.getCarried().is(Items.STONE));
        s.mouseClicked(s.tab().getX() + 1, s.tab().getY() + 60, 0); // outside: thrown
        // A click below the tab is outside the screen, so the carried stone is thrown and the
        // cursor empties.
        assertTrue(GAME.player.containerMenu.getCarried().isEmpty());
    }
}
