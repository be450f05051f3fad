// Stand-in for Minecraft's ParticleTypes: the vanilla particles the mod shows.
package net.minecraft.core.particles;
public final class ParticleTypes {
    public static final SimpleParticleType SMOKE = new SimpleParticleType(), HEART = new SimpleParticleType();
}
