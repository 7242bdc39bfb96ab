package com.ralrabex.betterguns.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.lighting.LevelLightEngine;

/**
 * Ref-count-free, O(1)-per-op spark registry for muzzle-flash light coordinates.
 *
 * <p>Each active light is packed into one long:
 *
 * <pre>bits 48-63 : maxLevel  (0..15)
 *bits 32-47  : minLevel           (1..15 after clamp)
 *bits 16-31  : spawnTick & 0xFFFF (wraps every 65536 ticks)
 *bits  0-15  : expiryTick & 0xFFFF</pre>
 *
 * <p>Brightness falls off quadratically:
 *
 * <pre>t = elapsedTick / durationTick   (0 → 1)
 *level = minLevel + (maxLevel - minLevel) * (1 - t²)
 *
 *  t = 0      → t² = 0     → level = maxLevel    (firing instant, full bright)
 *  t = 0.5    → t² = 0.25  → level = 75% of range
 *  t = 1.0    → t² = 1.0   → level = minLevel</pre>
 *
 * Expired positions are removed in {@link #tick} and get a light re-check there.
 */
public class LightRegistry {
    /** Hard cap on simultaneous active lights. When hit, sparks at new positions are dropped. */
    private static final int MAX_ACTIVE_LIGHTS = 2048;
    /**
     * Concurrent maps let the render thread add sparks while the client tick scans and removes
     * them.
     */
    private static final Map<Long, Long> sparks = new ConcurrentHashMap<>(512);
    private static final Set<Long> active = ConcurrentHashMap.newKeySet();
    /**
     * Shared scratch list; only tick() fills it, so it assumes a single tick caller.
     */
    private static final List<Long> expiredBuf = new ArrayList<>(128);
    private static volatile long currentTick = 0;

    /**
     * Register one spark at packedPos.
     *
     * @param packedPos   BlockPos.m_121878_() packed long
     */
    public static void putSpark(long packedPos, int maxLevel, int minLevel, int durationTick) {
        if (maxLevel <= 0 || durationTick <= 0) return;
        // Honor the active-light cap: a brand-new entry is dropped once full.
        // Overwriting an *existing* spark's bitfield is always allowed because it doesn't grow the map.
        if (!active.contains(packedPos) && active.size() >= MAX_ACTIVE_LIGHTS) return;

        int clampedMax = Math.max(1, Math.min(15, maxLevel));
        int clampedMin = Math.max(1, Math.min(clampedMax, minLevel));
        // Only the low 16 bits of spawn and expiry are kept, so durations must stay under 65536
        // ticks.
        long endTick = currentTick + durationTick;

        // Layout: maxLevel(16) + minLevel(16) + spawnTick(16) + expiry(16) = 64 bits exactly
        long bitfield = ((long) clampedMax << 48)
                | ((long) clampedMin << 32)
                | ((currentTick & 0xFFFFL) << 16)
                | (endTick & 0xFFFFL);

        sparks.put(packedPos, bitfield);
        active.add(packedPos);
    }

    /**
     * Spawn a spherical blast of sparks centered at centerPos.
     * Each position inside the radius gets a level one lower per block of distance
     * from {@code maxLevel}, never below {@code minLevel}.
     *
     * <p>Shape is a solid sphere (euclidean distance ≤ radius). All cells share the
     * same ttlTicks so the flash decays as one coherent burst.
     *
     * @param centerPos    center position
     * @param maxLevel     level at center (clamped to 1..15)
     * @param minLevel     falloff floor (clamped to 1..maxLevel)
     * @param ttlTicks     lifetime in ticks
     * @param radius       radius in blocks (clamped to 0..5)
     */
    public static void putSparkRadius(BlockPos centerPos, int maxLevel, int minLevel,
                                      int ttlTicks, int radius) {
        int clampedMax = Math.max(1, Math.min(15, maxLevel));
        int clampedMin = Math.max(1, Math.min(clampedMax, minLevel));
        // Radius is capped at 5, so at most 11³ = 1331 cells are scanned per call.
        int r = Math.max(0, Math.min(5, radius));
        // Degenerate radius — a point light
        if (r == 0) {
            putSpark(centerPos.m_121878_(), clampedMax, clampedMin, ttlTicks);
            return;
        }

        int cx = centerPos.m_123341_();
        int cy = centerPos.m_123342_();
        int cz = centerPos.m_123343_();

        for (int dx = -r; dx <= r; dx++)
            for (int dy = -r; dy <= r; dy++)
                for (int dz = -r; dz <= r; dz++) {
                    // Distance is truncated, so cells up to just under r+1 count as inside and get
                    // level maxLevel minus the floored distance.
                    int dist = (int) Math.sqrt(dx * dx + dy * dy + dz * dz);
                    if (dist > r) continue;
                    // Linear falloff: at distance `dist`, level = maxLevel - dist (clamped)
                    int levelAtPos = Math.max(clampedMax - dist, clampedMin);
                    // Every cell uses the same clamped floor, so outer cells settle at the same
                    // minimum.
                    putSpark(BlockPos.m_121882_(cx + dx, cy + dy, cz + dz), levelAtPos, clampedMin, ttlTicks);
                }
    }

    /**
     * Quadratic decay from maxLevel to minLevel: fastest in first half, leveling out near minimum.
     */
    public static int getLevel(long packedPos) {
        Long packedObj = sparks.get(packedPos);
        if (packedObj == null) return -1;

        long packed = packedObj;

        int maxLevel = (int) (packed >>> 48);
        // Only 8 bits are read back; enough because levels are clamped to 1..15.
        int minLevel = (int) ((packed >>> 32) & 0xFFL);
        long startLow16 = (packed >>> 16) & 0xFFFFL;
        long expiryLow16 = packed & 0xFFFFL;
        long currentLow16 = currentTick & 0xFFFFL;

        // Total flash duration & elapsed — both in unsigned 16-bit tick domain
        long totalDuration = (expiryLow16 - startLow16) & 0xFFFFL;
        // Unsigned 16-bit subtraction keeps elapsed correct across counter wrap; e.g. start
        // 0xFFFF, current 0x0001 gives 2.
        long elapsed = (currentLow16 - startLow16) & 0xFFFFL;

        // Expired (overflow-safe) — elapsed wraps 0xFFFF → 0x0000 naturally
        if (elapsed > totalDuration) return -1;

        // Zero-duration safety: just return maxLevel once, then next tick returns -1
        if (totalDuration == 0) return maxLevel;

        // Quadratic: t = 0.0→0.5→1.0 sweeps the range 100%→75%→0%
        double t = (double) elapsed / totalDuration;
        double tSq = t * t;
        double decay = 1.0 - tSq; // 1 → 0.75 → 0
        int range = maxLevel - minLevel;
        int current = minLevel + (int) (range * decay);

        return Math.max(1, Math.min(15, current));
    }

    /** True when no sparks are active. */
    public static boolean isEmpty() {
        return active.isEmpty();
    }

    public static void clear() {
        sparks.clear();
        active.clear();
        expiredBuf.clear();
        // Resetting the counter invalidates the timing of no entries because the maps are emptied
        // first.
        currentTick = 0;
    }

    /** Call once per game tick from ClientTickEvent.END. Advances the tick counter,
     collects expired sparks and re-checks light at their positions. */
    public static void tick() {
        // The counter advances even with no sparks, keeping new spawn ticks current.
        currentTick++;
        if (sparks.isEmpty()) return;

        long currentLow16 = currentTick & 0xFFFFL;
        expiredBuf.clear();

        // Scan: collect expired coords only
        for (Map.Entry<Long, Long> entry : sparks.entrySet()) {
            long packed = entry.getValue();
            long startLow16 = (packed >>> 16) & 0xFFFFL;
            long expiryLow16 = packed & 0xFFFFL;
            long total = (expiryLow16 - startLow16) & 0xFFFFL;
            long elapsed = (currentLow16 - startLow16) & 0xFFFFL;

            // Same wrap-safe test as getLevel, so an entry is removed on the first tick its level
            // would read -1.
            if (elapsed > total) {
                expiredBuf.add(entry.getKey());
            }
        }

        if (expiredBuf.isEmpty()) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) {
            // Without a level no re-check can run; the expired entries stay and are collected
            // again next tick.
            expiredBuf.clear();
            return;
        }

        LevelLightEngine engine = mc.f_91073_.m_5518_();

        // Apply: remove expired + light re-check per position
        for (long packedPos : expiredBuf) {
            sparks.remove(packedPos);
            active.remove(packedPos);
            // The re-check after removal lets the light engine drop the spark's light at that
            // block.
            engine.m_7174_(BlockPos.m_122022_(packedPos));
        }
        expiredBuf.clear();
    }
}
