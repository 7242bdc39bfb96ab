package net.minecraft.network.protocol.game;

import net.minecraft.core.particles.ParticleOptions;

/** Stand-in for Minecraft's particles packet: what a client is told to spawn. */
public record ClientboundLevelParticlesPacket(ParticleOptions particle, boolean overrideLimiter, double x, double y, double z,
                                              float xDist, float yDist, float zDist, float maxSpeed, int count) {
}
