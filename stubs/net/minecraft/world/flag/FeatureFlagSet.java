// Stand-in for Minecraft's FeatureFlagSet: an opaque set of feature flags.
package net.minecraft.world.flag;

public final class FeatureFlagSet {}
