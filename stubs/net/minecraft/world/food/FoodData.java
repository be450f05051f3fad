// Stand-in for Minecraft's FoodData: a player's food level, 0 to 20.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int level) { foodLevel = level; }
    public void eat(FoodProperties food) { foodLevel = Math.min(20, foodLevel + food.nutrition()); }
}
