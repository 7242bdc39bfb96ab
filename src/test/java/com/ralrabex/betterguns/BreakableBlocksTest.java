/*
 * Checks how bullet hits on blocks are handled. Each test posts block-hit events for fresh
 * projectiles into a new world, then reads the block states, the level's recorded events and the
 * shooter's sent packets. A hit that breaks a block must come back cancelled.
 */
package com.ralrabex.betterguns;

import static org.junit.jupiter.api.Assertions.*;

import com.atsuishio.superbwarfare.api.event.ProjectileHitEvent;
import com.atsuishio.superbwarfare.item.gun.GunItem;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Job 6: bullets shatter glass and break wooden doors. */
class BreakableBlocksTest {
    private final ServerLevel level = Game.newWorld();
    private final ServerPlayer player = Game.player(level, 0.5, new GunItem());
    private final BlockPos lower = new BlockPos(0, 64, 4), upper = lower.m_6630_(1);

    private ProjectileHitEvent.HitBlock hit(Projectile bullet, BlockPos pos) {
        // The hit point is fixed at z 4 and takes its y from pos. The event is returned so a test
        // can see whether a handler cancelled it.
        ProjectileHitEvent.HitBlock event = new ProjectileHitEvent.HitBlock(bullet, pos, level.m_8055_(pos), new Vec3(0.5, pos.m_123342_(), 4));
        Game.BUS.post(event);
        return event;
    }

    /**
     * Each call makes a distinct projectile, and the door count tells these apart. Reusing one
     * object is a repeat hit.
     */
    private Projectile bullet() { return new Projectile(level, 0.5, 65, 3); }

    private void door(Block block) {
        level.m_46597_(lower, block.m_49966_().m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER));
        level.m_46597_(upper, block.m_49966_().m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER));
    }

    @Test
    void glassShattersAndCancelsTheHitSoNoSmokeFollows() {
        BlockPos glass = new BlockPos(0, 65, 4);
        level.m_46597_(glass, Blocks.f_50185_.m_49966_());
        // The switch is put back before asserting, so a failing check cannot leave breaking off
        // for later tests. While it is off, the hit must leave the block in place.
        BetterGunsConfig.GLASS_BREAKING_ENABLED.set(false);
        hit(bullet(), glass);
        BetterGunsConfig.GLASS_BREAKING_ENABLED.set(true);
        assertFalse(level.m_8055_(glass).m_60795_());

        // Clearing first means only the second hit's packets count. That hit must be cancelled,
        // remove the block and send no particle packet.
        player.f_8906_.sent.clear();
        assertTrue(hit(bullet(), glass).isCanceled());
        assertTrue(level.m_8055_(glass).m_60795_());
        assertTrue(Game.sent(player, ClientboundLevelParticlesPacket.class).isEmpty());
    }

    @Test
    void aWoodenDoorBreaksOnTheFourthDistinctBullet() {
        door(Blocks.f_50154_);
        // Four hits from three distinct bullets. The first bullet strikes both halves yet counts
        // once, so three events are recorded and the door stands. The fourth distinct bullet, on
        // the upper half, is cancelled and clears the lower half.
        Projectile first = bullet();
        hit(first, lower);
        hit(first, upper);
        hit(bullet(), upper);
        hit(bullet(), lower);
        assertEquals(List.of(2001, lower, Block.m_49956_(level.m_8055_(lower))), level.levelEvents.get(0));
        assertEquals(3, level.levelEvents.size());
        assertFalse(level.m_8055_(lower).m_60795_());
        assertTrue(hit(bullet(), upper).isCanceled());
        assertTrue(level.m_8055_(lower).m_60795_());
    }

    @Test
    void ironDoorsNeverBreakAndTheCountRestartsAfter600Ticks() {
        for (Block iron : List.of(Blocks.f_50166_, Blocks.f_50376_)) {
            door(iron);
            // Five hits are more than a wooden door takes, yet both kinds must stay.
            for (int i = 0; i < 5; i++) hit(bullet(), lower);
            assertSame(iron, level.m_8055_(lower).m_60734_());
        }
        door(Blocks.f_50216_);
        for (int i = 0; i < 3; i++) hit(bullet(), lower);
        // Three hits, then 601 ticks, then three more make six hits with no break, because the
        // earlier three no longer count.
        level.gameTime += 601;
        for (int i = 0; i < 3; i++) hit(bullet(), lower);
        assertSame(Blocks.f_50216_, level.m_8055_(lower).m_60734_());
    }
}
