package net.minecraft.core.particles;

/** Stand-in for Minecraft's ParticleTypes: the particle kinds the mod sends, named by their ids. */
public class ParticleTypes {
    public static final ParticleOptions f_123777_ = of("smoke"), f_123755_ = of("explosion"), f_123762_ = of("large_smoke");

    private static ParticleOptions of(String id) {
        return new ParticleOptions() { @Override public String toString() { return id; } };
    }
}
