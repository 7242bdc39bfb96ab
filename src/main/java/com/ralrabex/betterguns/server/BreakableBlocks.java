/*
 * Breaks blocks hit by projectiles on the server. Blocks in a fixed glass set are destroyed at
 * once. Doors and trapdoors go through registerDoorHit, which counts hits per door in the shared
 * DOOR_HITS map and destroys the door on the fourth distinct hit within 600 ticks. onHitBlock is
 * the entry point, and it cancels the hit event whenever it destroys a block.
 */
package com.ralrabex.betterguns.server;

import com.atsuishio.superbwarfare.api.event.ProjectileHitEvent;
import com.ralrabex.betterguns.BetterGunsConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

/**
 * Gun-driven block breaking:
 *  - glass blocks and panes shatter on any hit.
 *  - non-iron doors/trapdoors break after four gun hits within 30s on the same door.
 */
public class BreakableBlocks {

    /**
     * One door's record: its hit count, the tick of the first counted hit, and the projectiles
     * already counted, compared by identity rather than equals.
     */
    private static final class DoorHit { int count; long time; final Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>()); }
    /**
     * Keyed by dimension name plus the packed key position. An entry lives until its door breaks
     * or it is pruned.
     */
    private static final HashMap<String, DoorHit> DOOR_HITS = new HashMap<>();
    private static final int DOOR_BREAK_HITS = 4;
    private static final long DOOR_HIT_WINDOW_TICKS = 600L; // 30 seconds

    public static boolean isBreakableDoor(BlockState state) {
        if (state == null) return false;
        try {
            Block block = state.m_60734_();
            // Any door or trapdoor qualifies except the two excluded block constants. An exception
            // counts as not breakable.
            return (block instanceof DoorBlock && block != Blocks.f_50166_)
                    || (block instanceof TrapDoorBlock && block != Blocks.f_50376_);
        } catch (Throwable ignored) {
            return false;
        }
    }

    /** Returns true only when this exact bullet push crosses the threshold and breaks the block. */
    public static boolean registerDoorHit(ServerLevel level, BlockPos hitPos, Object bulletIdentity) {
        try {
            BlockState state = level.m_8055_(hitPos);
            if (!isBreakableDoor(state)) return false;
            BlockPos key = hitPos;
            // For a door, the upper half is keyed to the position from m_7495_, so both halves
            // share one record and one break target.
            if (state.m_60734_() instanceof DoorBlock && state.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.UPPER) key = hitPos.m_7495_();

            String id = level.m_46472_().m_135782_() + "@" + key.m_121878_();
            long now = level.m_46467_();
            // Once the map holds more than 256 entries, records whose window began over 600 ticks
            // ago are dropped before the lookup.
            if (DOOR_HITS.size() > 256) DOOR_HITS.entrySet().removeIf(entry -> now - entry.getValue().time > DOOR_HIT_WINDOW_TICKS);
            DoorHit rec = DOOR_HITS.get(id);
            if (rec == null) {
                rec = new DoorHit();
                DOOR_HITS.put(id, rec);
            } else if (now - rec.time > DOOR_HIT_WINDOW_TICKS) {
                // A stale record is reused with its count and seen set cleared. For example, a
                // first hit at tick 1000 and a next hit at 1700 restart the count at 1, with the
                // time set to 1700.
                rec.count = 0;
                rec.seen.clear();
            }
            // The same projectile object is counted once per window, while a null identity counts
            // on every call.
            if (bulletIdentity != null && !rec.seen.add(bulletIdentity)) return false;
            // The window starts with the first counted hit.
            if (rec.count++ == 0) rec.time = now;
            // Example: hits at ticks 1000, 1100, 1200 and 1500 by four projectiles bring the count
            // to 4, so the record is removed and the block at key is destroyed.
            if (rec.count >= DOOR_BREAK_HITS) {
                DOOR_HITS.remove(id);
                level.m_46961_(key, true);
                return true;
            }
            // Meaningful bullet contact without enough total gun hits yet.
            try {
                // Below the threshold, level event 2001 is fired at key with the id of its current
                // state. A failure here is swallowed, so the hit still counts.
                level.m_46796_(2001, key, Block.m_49956_(level.m_8055_(key)));
            } catch (Throwable ignored) {
            }
            return false;
        } catch (Throwable ignored) {
            // Any failure while reading or changing the level reports no break.
            return false;
        }
    }

    /**
     * Blocks that shatter on any projectile hit, matched by block identity.
     */
    private static final Set<Block> BREAKABLE_GLASS = Set.of(
            Blocks.f_50058_, Blocks.f_50185_,
            Blocks.f_50147_, Blocks.f_50148_,
            Blocks.f_50202_, Blocks.f_50203_, Blocks.f_50204_,
            Blocks.f_50205_, Blocks.f_50206_, Blocks.f_50207_,
            Blocks.f_50208_, Blocks.f_50209_, Blocks.f_50210_,
            Blocks.f_50211_, Blocks.f_50212_, Blocks.f_50213_,
            Blocks.f_50214_, Blocks.f_50215_,
            Blocks.f_50303_, Blocks.f_50304_, Blocks.f_50305_,
            Blocks.f_50306_, Blocks.f_50307_, Blocks.f_50361_,
            Blocks.f_50362_, Blocks.f_50363_, Blocks.f_50364_,
            Blocks.f_50365_, Blocks.f_50366_, Blocks.f_50367_,
            Blocks.f_50368_, Blocks.f_50369_, Blocks.f_50370_,
            Blocks.f_50371_
    );

    public static void onHitBlock(ProjectileHitEvent.HitBlock event) {
        // Events cancelled earlier are ignored. When the config flag is off, neither glass nor
        // doors break.
        if (event.isCanceled()) return;
        if (!BetterGunsConfig.GLASS_BREAKING_ENABLED.get()) return;
        if (!(event.getProjectile().m_9236_() instanceof ServerLevel serverLevel)) return;

        try {
            if (event.getState() != null && BREAKABLE_GLASS.contains(event.getState().m_60734_())) {
                serverLevel.m_46961_(event.getPos(), true);
                // Cancelling lets later handlers that check cancellation, such as
                // HitSmoke.onHitBlock, skip the destroyed block.
                event.setCanceled(true);
                return;
            }
        } catch (Throwable ignored) {}

        try {
            // The projectile object serves as the identity, so one projectile counts once per
            // door. The event is cancelled only when the door actually breaks.
            if (registerDoorHit(serverLevel, event.getPos(), event.getProjectile())) {
                event.setCanceled(true);
            }
        } catch (Throwable ignored) {}
    }
}
