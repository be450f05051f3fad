// Stand-in for Minecraft's FoodProperties: nutrition and saturation of a food.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturation) {}
