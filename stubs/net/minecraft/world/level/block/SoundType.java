// Stand-in for Minecraft's SoundType: the sound set a block makes.
package net.minecraft.world.level.block;
public final class SoundType {
    public static final SoundType WOOL = new SoundType();
    private SoundType() {}
}
