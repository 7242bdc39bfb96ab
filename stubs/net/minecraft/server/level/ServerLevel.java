package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's ServerLevel: a level of a server, with its players and the particles it sent. */
public class ServerLevel extends Level {
    public final List<ServerPlayer> players = new ArrayList<>();
    public final List<ClientboundLevelParticlesPacket> particles = new ArrayList<>();

    public ServerLevel(MinecraftServer server) { server.levels.add(this); }

    public List<ServerPlayer> m_6907_() { return players; }

    /**
     * Only records one packet and returns count; Minecraft sends it to nearby players and returns
     * how many got it.
     */
    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new ClientboundLevelParticlesPacket(particle, false, x, y, z, (float) dx, (float) dy, (float) dz, (float) speed, count));
        return count;
    }
}
