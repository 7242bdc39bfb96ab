package net.minecraft.core.particles;

/** Stand-in for Minecraft's ParticleOptions: a particle kind. */
public interface ParticleOptions {
}
