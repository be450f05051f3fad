// Stand-in for Minecraft's InteractionResult: outcome of a use, compared by identity.
package net.minecraft.world;
public enum InteractionResult { SUCCESS, CONSUME, FAIL, PASS }
