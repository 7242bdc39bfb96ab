/*
 * Runs the mod's smoke effects in a test world and checks the particle packets each player is
 * sent: a shot's muzzle wisp, an RPG's bursts, the inputs that send nothing, and the puff where a
 * bullet meets a block. The shooter, near and far players stand on the x axis at 0.5, 128.5 and
 * 133, so each check also shows who counts as in range.
 */
package com.ralrabex.betterguns;

import static org.junit.jupiter.api.Assertions.*;

import com.atsuishio.superbwarfare.api.event.ProjectileHitEvent;
import com.atsuishio.superbwarfare.api.event.ShootEvent;
import com.atsuishio.superbwarfare.data.gun.GunData;
import com.atsuishio.superbwarfare.item.gun.GunItem;
import com.atsuishio.superbwarfare.item.gun.launcher.RpgItem;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Jobs 4 and 5: muzzle smoke on each shot and impact smoke where a bullet hits a block. */
class SmokeTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with a fresh world and fresh
     * players.
     */
    private final ServerLevel level = Game.newWorld();
    private final ServerPlayer shooter = Game.player(level, 0.5, new GunItem());
    private final ServerPlayer near = Game.player(level, 128.5, new GunItem());
    private final ServerPlayer far = Game.player(level, 133, new GunItem());

    private static List<ClientboundLevelParticlesPacket> particles(ServerPlayer player) {
        return Game.sent(player, ClientboundLevelParticlesPacket.class);
    }

    @Test
    void aShotPuffsOneWispAheadOfTheEyeAndAnRpgThreeBursts() {
        Game.shoot(shooter);
        ClientboundLevelParticlesPacket wisp = particles(shooter).get(0);
        // The expected y is eye height, since the Entity stub adds 1.62 to the feet's y, and the
        // expected z lies ahead along the stub's fixed +z look.
        assertEquals(List.of(2, 0.5, 65.62, 1.5), List.of(wisp.count(), wisp.x(), wisp.y(), wisp.z()));
        // The near player, 128 blocks from the shooter on x, gets the same packets; the far one,
        // 132.5 away, gets none.
        assertEquals(particles(shooter), particles(near));
        assertTrue(particles(far).isEmpty());

        shooter.mainHand = new ItemStack(new RpgItem());
        Game.shoot(shooter);
        assertEquals(List.of(2, 30, 20, 12), particles(shooter).stream().map(ClientboundLevelParticlesPacket::count).toList());
    }

    @Test
    void noShooterOrSwitchedOffSendsNoSmoke() {
        Game.BUS.post(new ShootEvent.Post(null, level, GunData.from(shooter.m_21205_())));
        // The setting is shared static state, so it is switched back on before the assertion; a
        // failing check then cannot leave it off for later tests.
        BetterGunsConfig.MUZZLE_SMOKE_ENABLED.set(false);
        Game.shoot(shooter);
        BetterGunsConfig.MUZZLE_SMOKE_ENABLED.set(true);
        assertTrue(particles(shooter).isEmpty());
    }

    @Test
    void aBulletHittingABlockPuffsSmokeAtTheHitPoint() {
        BlockPos stone = new BlockPos(0, 65, 4);
        level.m_46597_(stone, Blocks.f_50069_.m_49966_());
        Vec3 hit = new Vec3(0.5, 65.5, 4);
        Game.BUS.post(new ProjectileHitEvent.HitBlock(new Projectile(level, 0.5, 65.5, 3), stone, level.m_8055_(stone), hit));
        ClientboundLevelParticlesPacket puff = particles(shooter).get(0);
        // The expected true cannot come from the ServerLevel stub's m_8767_, which always records
        // false.
        assertEquals(List.of(true, ParticleTypes.f_123777_, 16, 0.5, 65.5, 4.0), List.of(puff.overrideLimiter(), puff.particle(), puff.count(), puff.x(), puff.y(), puff.z()));
        assertEquals(1, particles(near).size());
        assertTrue(particles(far).isEmpty());
    }
}
