/*
 * Spawns muzzle smoke on the server after each gun shot. It goes through HitSmoke.sendFar, so
 * players up to 128 blocks away receive it.
 */
package com.ralrabex.betterguns.server;

import com.atsuishio.superbwarfare.api.event.ShootEvent;
import com.atsuishio.superbwarfare.item.gun.launcher.RpgItem;
import com.ralrabex.betterguns.BetterGunsConfig;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

/**
 * Muzzle smoke: a thin wisp for ordinary guns, or a big rocket blast from RPGs.
 */
public class MuzzleSmoke {
    /**
     * Does nothing when muzzle smoke is disabled or the shot has no shooter.
     */
    public static void onSWGunShot(ShootEvent.Post event) {
        if (!BetterGunsConfig.MUZZLE_SMOKE_ENABLED.get()) return;
        if (event.getShooter() == null) return;
        Vec3 look = event.getShooter().m_20154_();
        // The muzzle point is one unit along the look vector from the shooter, using m_20188_ for
        // the height.
        double mx = event.getShooter().m_20185_() + look.f_82479_ * 1.0;
        double my = event.getShooter().m_20188_() + look.f_82480_ * 1.0;
        double mz = event.getShooter().m_20189_() + look.f_82481_ * 1.0;
        ServerLevel level = event.getLevel();
        // A rocket fired from an RPG gets a blast of smoke.
        if (event.getData().stack().m_41720_() instanceof RpgItem) {
            // Three bursts totalling 62 particles, with offsets near 0.3, give the RPG its large
            // cloud.
            HitSmoke.sendFar(level, ParticleTypes.f_123755_, mx, my, mz, 30, 0.35, 0.08);
            HitSmoke.sendFar(level, ParticleTypes.f_123777_, mx, my, mz, 20, 0.32, 0.05);
            HitSmoke.sendFar(level, ParticleTypes.f_123762_, mx, my, mz, 12, 0.27, 0.06);
        } else {
            // Other guns send only two particles with a 0.03 offset, a thin wisp.
            HitSmoke.sendFar(level, ParticleTypes.f_123762_, mx, my, mz, 2, 0.03, 0.01);
        }
    }
}
