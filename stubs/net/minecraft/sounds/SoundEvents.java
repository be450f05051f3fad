// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
public final class SoundEvents {
    public static final SoundEvent BUNDLE_DROP_CONTENTS = e("item.bundle.drop_contents"), ENDER_EYE_DEATH = e("entity.ender_eye.death"),
            ENDER_EYE_LAUNCH = e("entity.ender_eye.launch"), WOOL_PLACE = e("block.wool.place"), WOOD_PLACE = e("block.wood.place"),
            PLAYER_BURP = e("entity.player.burp"), FURNACE_FIRE_CRACKLE = e("block.furnace.fire_crackle");
    public static final Holder<SoundEvent> HONEY_DRINK = Holder.direct(e("item.honey_bottle.drink")),
            GENERIC_DRINK = Holder.direct(e("entity.generic.drink")), ARMOR_EQUIP_GENERIC = Holder.direct(e("item.armor.equip_generic"));
    private static SoundEvent e(String id) { return new SoundEvent(Identifier.withDefaultNamespace(id)); }
}
