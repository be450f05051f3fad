// Stand-in for Minecraft's SoundEvent: a sound.
package net.minecraft.sounds;
public final class SoundEvent {}
