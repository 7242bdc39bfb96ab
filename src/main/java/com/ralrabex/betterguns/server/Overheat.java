package com.ralrabex.betterguns.server;

import com.atsuishio.superbwarfare.api.event.ShootEvent;
import com.atsuishio.superbwarfare.data.gun.GunData;
import com.atsuishio.superbwarfare.item.gun.GunItem;
import com.ralrabex.betterguns.BetterGuns;
import com.ralrabex.betterguns.BetterGunsConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Overheat jam: after a configured number of rapid shots a gun jams for a configured window.
 * While jammed we pin the held gun's heat high so shooting is blocked, play a clang,
 * and show a message; the jam lifts automatically after the window.
 */
public class Overheat {

    // Per-player jam state, keyed by UUID.
    private static class HeatState { int shots = 0; long lastShotTick = -1000L; long jamUntilTick = 0L; }
    private static final Map<UUID, HeatState> states = new HashMap<>();
    private static final long CHAIN_RESET_TICKS = 6L; // shots further apart than this restart the count
    private static final double JAM_HEAT = 1000D;
    private static final double LEFTOVER_HEAT = 500D;

    public static void onSWGunShot(ShootEvent.Post event) {
        if (!BetterGunsConfig.OVERHEAT_ENABLED.get()) return;
        if (event.getShooter() == null) return;
        if (!(event.getShooter() instanceof ServerPlayer shooter)) return;
        int jamShots = BetterGunsConfig.OVERHEAT_SHOTS.get();
        // The configured seconds times 20 gives ticks; 5 seconds gives a 100-tick jam.
        long window = BetterGunsConfig.OVERHEAT_COOLDOWN_SECONDS.get() * 20L; // in ticks
        long now = event.getLevel().m_46467_();
        // State is per player UUID, so a jam follows the player when switching guns.
        HeatState st = states.computeIfAbsent(shooter.m_20148_(), k -> new HeatState());
        // Pruning past 512 entries removes only other players with no active or unfinished jam,
        // since jamUntilTick is reset to zero once a jam clears.
        if (states.size() > 512) states.entrySet().removeIf(e -> e.getValue() != st && e.getValue().jamUntilTick == 0L);
        // Already jammed: ignore shots fired into the jam.
        if (now < st.jamUntilTick) return;
        // Shots more than 6 ticks apart break the chain; for example shots at ticks 10, 15 and 25
        // give counts 1, 2, then 1 again.
        if (now - st.lastShotTick > CHAIN_RESET_TICKS) st.shots = 0;
        st.shots++;
        st.lastShotTick = now;
        if (st.shots >= jamShots) {
            st.shots = 0;
            st.jamUntilTick = now + window;
            // Heat at 1000 with the overheat flag set blocks firing until the tick handler
            // releases it.
            event.getData().heat.set(JAM_HEAT);
            event.getData().overHeat.set(true);
            // The message shows the window converted back to whole seconds.
            shooter.m_5661_(Component.m_237110_("message.betterguns.jammed", window / 20L), true);
            ServerLevel jamLevel = event.getLevel();
            jamLevel.m_6263_(null, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(),
                    BetterGuns.OVERHEAT_CLANG.get(), SoundSource.PLAYERS, 1.0F, 0.9F + jamLevel.f_46441_.m_188501_() * 0.2F);
        }
    }

    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // The work runs once per tick, at the end phase only.
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;
        boolean enabled = BetterGunsConfig.OVERHEAT_ENABLED.get();
        for (ServerLevel level : server.m_129785_()) {
            for (ServerPlayer sp : level.m_6907_()) {
                if (sp.m_5833_()) continue;
                if (!(sp.m_21205_().m_41720_() instanceof GunItem)) continue;
                GunData data;
                try { data = GunData.from(sp.m_21205_()); } catch (Throwable t) { continue; }
                long now = level.m_46467_();
                HeatState st = states.get(sp.m_20148_());
                // Turning the config off releases every jam on the next tick, because the else
                // branch runs.
                boolean jamming = enabled && st != null && st.jamUntilTick != 0L && now < st.jamUntilTick;
                if (jamming) {
                    if (data.overHeat.get()) {
                        // Heat is pinned each tick so the gun's own cooling cannot unjam it early.
                        data.heat.set(Math.max(data.heat.get(), JAM_HEAT)); // block shooting
                        // Cosmetics: a faint smoke puff and a soft sizzle at the muzzle.
                        if (now % 4L == 0L) {
                            Vec3 look = sp.m_20154_();
                            level.m_8767_(ParticleTypes.f_123777_, sp.m_20185_() + look.f_82479_ * 0.5, sp.m_20188_() + look.f_82480_ * 0.5, sp.m_20189_() + look.f_82481_ * 0.5,
                                    2, 0.05, 0.05, 0.05, 0.02);
                        }
                        if (now % 20L == 0L) { // soft sizzle, once per second
                            level.m_6263_(null, sp.m_20185_(), sp.m_20186_(), sp.m_20189_(),
                                    BetterGuns.OVERHEAT_SIZZLE.get(), SoundSource.PLAYERS, 0.5F, 0.95F + level.f_46441_.m_188501_() * 0.1F);
                        }
                    }
                } else {
                    // Captures whether this state held a jam before it is reset on the next line,
                    // so the release message fires exactly once.
                    boolean expiredOurs = st != null && st.jamUntilTick != 0L;
                    if (st != null) st.jamUntilTick = 0L;
                    // Clear the overheat flag once our jam window has ended, or while heat is still
                    // above LEFTOVER_HEAT.
                    if (data.overHeat.get() && (expiredOurs || data.heat.get() > LEFTOVER_HEAT)) {
                        data.heat.set(0D);
                        data.overHeat.set(false);
                        sp.m_5661_(Component.m_237115_("message.betterguns.jam_over"), true);
                    }
                }
            }
        }
    }
}
