// Stand-in for Minecraft's ExperienceOrb: its experience goes to the player who touches it.
package net.minecraft.world.entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
public class ExperienceOrb extends Entity {
    public final int value;
    public ExperienceOrb(Level level, double x, double y, double z, int value) { super(level); this.x = x; this.y = y; this.z = z; this.value = value; }
    public void playerTouch(Player player) { player.totalExperience += value; discard(); }
}
