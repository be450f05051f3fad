// Stand-in for Minecraft's TamableAnimal: a pet with an owner that eats food.
package net.minecraft.world.entity;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
public class TamableAnimal extends LivingEntity {
    public LivingEntity owner;
    public TamableAnimal(Level level) { super(level); }
    public boolean isOwnedBy(LivingEntity entity) { return entity != null && entity == owner; }
    public boolean isFood(ItemStack stack) { return stack.has(DataComponents.FOOD); }
}
