package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's BlockPos: a block position, packed into a long as the game packs it. */
public record BlockPos(int m_123341_, int m_123342_, int m_123343_) {
    public static BlockPos m_274561_(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public static BlockPos m_274446_(Vec3 v) { return m_274561_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(m_123341_ + dx, m_123342_ + dy, m_123343_ + dz); }
    public BlockPos m_6630_(int dy) { return m_7918_(0, dy, 0); }
    public BlockPos m_7495_() { return m_7918_(0, -1, 0); }
    public long m_121878_() { return m_121882_(m_123341_, m_123342_, m_123343_); }
    /** X in the top 26 bits, Z in the next 26, Y in the low 12. */
    public static long m_121882_(int x, int y, int z) { return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL; }
    public static BlockPos m_122022_(long packed) { return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38)); }
}
