// Stand-in for Minecraft's Level: block states, block entities, entities, block light; sounds recorded.
package net.minecraft.world.level;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
public abstract class Level implements LevelAccessor, BlockGetter {
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, Integer> blockLight = new HashMap<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public boolean isClientSide() { return false; }
    public MinecraftServer getServer() { return null; }
    @Override public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    @Override public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    // A block entity stays while its block does; a new block gets a new one from its EntityBlock.
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (state.isAir()) states.remove(pos); else states.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
            be.preRemoveSideEffects(pos, old);
            be = null;
        }
        if (be != null) be.setBlockState(state);
        else if (state.getBlock() instanceof EntityBlock eb && (be = eb.newBlockEntity(pos, state)) != null) {
            be.setLevel(this);
            blockEntities.put(pos, be);
        }
        // Always true in this stub, and the flags are ignored, unlike Minecraft, which returns
        // false when nothing changed and sends neighbour and client updates according to the
        // flags.
        return true;
    }
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }
    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(e -> type.isInstance(e) && e.isAlive() && e.getBoundingBox().intersects(box)).map(type::cast).filter(filter).toList();
    }
    public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
    /**
     * Only the light stored at that exact position, with nothing spread from sources and the layer
     * ignored, unlike Minecraft's light engine.
     */
    public int getBrightness(LightLayer layer, BlockPos pos) { return blockLight.getOrDefault(pos, 0); }
    // One above the highest block in the column.
    public int getHeight(Heightmap.Types type, int x, int z) { int h = -64; for (BlockPos p : states.keySet()) if (p.getX() == x && p.getZ() == z) h = Math.max(h, p.getY() + 1); return h; }
    public boolean mayInteract(Player player, BlockPos pos) { return true; }
}
