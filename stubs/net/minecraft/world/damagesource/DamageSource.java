// Stand-in for Minecraft's DamageSource: the cause of damage or death.
package net.minecraft.world.damagesource;
public class DamageSource {}
