// Stand-in for Minecraft's ServerLevel: the level a server runs; particles sent are recorded.
package net.minecraft.server.level;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
public class ServerLevel extends Level {
    private final MinecraftServer server;
    public ServerLevel(MinecraftServer server) { this.server = server; }
    @Override public MinecraftServer getServer() { return server; }
    public final List<ParticleOptions> particles = new ArrayList<>();
    /**
     * Returns count, where Minecraft returns how many players were sent the particles.
     */
    public int sendParticles(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { particles.add(type); return count; }
}
