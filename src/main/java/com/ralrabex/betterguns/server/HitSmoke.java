package com.ralrabex.betterguns.server;

import com.atsuishio.superbwarfare.api.event.ProjectileHitEvent;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

/**
 * Server-authored particle effects for projectile impacts and muzzle blasts.
 * Particle packets are sent directly to every player within PARTICLE_RADIUS.
 */
public class HitSmoke {
    private static final double PARTICLE_RADIUS = 128D;

    public static void sendFar(ServerLevel level, ParticleOptions particle, double x, double y, double z, int count, double offset, double speed) {
        // The flag true lifts the client's 32-block particle distance limit; the same offset is
        // used on all three axes.
        ClientboundLevelParticlesPacket packet = new ClientboundLevelParticlesPacket(particle, true, x, y, z, (float) offset, (float) offset, (float) offset, (float) speed, count);
        // Comparing squared distances avoids a square root per player: 128 blocks gives 16384.
        double rangeSqr = PARTICLE_RADIUS * PARTICLE_RADIUS;
        for (ServerPlayer player : level.m_6907_()) {
            // Packets go straight to each player's connection, so particles reach clients up to
            // 128 blocks away instead of the default view range.
            if (player.m_20275_(x, y, z) <= rangeSqr) player.f_8906_.m_9829_(packet);
        }
    }

    public static void onHitBlock(ProjectileHitEvent.HitBlock event) {
        // Skipped when an earlier handler cancelled the hit, such as a glass break.
        if (event.isCanceled()) return;
        if (!(event.getProjectile().m_9236_() instanceof ServerLevel level)) return;

        Vec3 hitVec = event.getHitVec();
        sendFar(level, ParticleTypes.f_123777_, hitVec.f_82479_, hitVec.f_82480_, hitVec.f_82481_, 16, 0.06D, 0.015D);
    }
}
