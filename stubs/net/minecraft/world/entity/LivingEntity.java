// Stand-in for Minecraft's LivingEntity: health and effects.
package net.minecraft.world.entity;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
public abstract class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    public float health = 20;
    protected LivingEntity(Level level) { super(level); }
    public float getHealth() { return health; }
    public float getMaxHealth() { return 20; }
    public void heal(float amount) { health = Math.min(getMaxHealth(), health + amount); }
    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }
    /**
     * Replaces any instance of that effect and always returns true; Minecraft merges with an
     * existing one and may refuse it.
     */
    public boolean addEffect(MobEffectInstance effect) { effects.put(effect.getEffect(), effect); return true; }
    public boolean removeEffect(Holder<MobEffect> effect) { return effects.remove(effect) != null; }
    public boolean removeAllEffects() { boolean had = !effects.isEmpty(); effects.clear(); return had; }
}
