// Stand-in for Minecraft's Entity: a level, a position and a box, alive until discarded.
package net.minecraft.world.entity;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.attachment.AttachmentHolder;
public abstract class Entity extends AttachmentHolder {
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private boolean removed;
    public double x, y, z;
    public Direction facing = Direction.NORTH;
    protected Entity(Level level) { this.level = level; }
    public Level level() { return level; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public BlockPos blockPosition() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public AABB getBoundingBox() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + getBbHeight(), z + 0.3); }
    public Direction getDirection() { return facing; }
    public float getBbHeight() { return 0.6f; }
    /**
     * Always true here; Minecraft tracks whether the entity rests on a block.
     */
    public boolean onGround() { return true; }
    public boolean isAlive() { return !removed; }
    public void discard() { removed = true; }
    public UUID getUUID() { return uuid; }
}
