// Stand-in for Minecraft's MobEffects: the vanilla effects the mod checks.
package net.minecraft.world.effect;
import net.minecraft.core.Holder;
public final class MobEffects {
    public static final Holder<MobEffect> POISON = e(), WITHER = e(), HUNGER = e(), BLINDNESS = e(), NAUSEA = e(), WEAKNESS = e(), MINING_FATIGUE = e();
    private static Holder<MobEffect> e() { return Holder.direct(new MobEffect()); }
}
