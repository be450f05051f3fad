// Stand-in for Minecraft's FoodProperties: the nutrition of a food.
package net.minecraft.world.food;

public record FoodProperties(int nutrition) {}
