package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's Entity: a position in a level, eyes 1.62 above it, looking along +z. */
public class Entity {
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    /**
     * Fixed at construction, so these entities never move, unlike Minecraft's.
     */
    private final double x, y, z;
    private final Vec3 look = new Vec3(0, 0, 1);

    public Entity(Level level, double x, double y, double z) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double m_20188_() { return y + 1.62; }
    public Vec3 m_20154_() { return look; }
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
