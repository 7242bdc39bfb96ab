package net.minecraft.util;

/** Stand-in for Minecraft's RandomSource: a source of random floats. */
public interface RandomSource {
    float m_188501_();
}
