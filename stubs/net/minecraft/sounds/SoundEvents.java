// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;
import net.minecraft.core.Holder;
public final class SoundEvents {
    /**
     * These sounds carry no id, unlike Minecraft's, so only identity tells them apart.
     */
    public static final SoundEvent BUNDLE_DROP_CONTENTS = new SoundEvent(), ENDER_EYE_DEATH = new SoundEvent(), ENDER_EYE_LAUNCH = new SoundEvent(),
            WOOL_PLACE = new SoundEvent(), WOOD_PLACE = new SoundEvent(), PLAYER_BURP = new SoundEvent(), FURNACE_FIRE_CRACKLE = new SoundEvent();
    public static final Holder<SoundEvent> HONEY_DRINK = Holder.direct(new SoundEvent()), GENERIC_DRINK = Holder.direct(new SoundEvent()),
            ARMOR_EQUIP_GENERIC = Holder.direct(new SoundEvent());
}
