package com.ralrabex.betterguns.client;

import com.ralrabex.betterguns.BetterGunsConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.ViewportEvent;

/**
 * Trauma-style camera recoil (client-only).
 *
 * Each shot adds trauma, which decays continuously per rendered frame. Heavy guns
 * (sniper/shotgun/launcher) add more trauma and scale the shake by the configured
 * heavy multiplier.
 */
public class CameraRecoil {
    /** Current trauma 0..1 (decays each frame). */
    private static double trauma = 0.0;
    /** Shake multiplier; set from the heavy-gun config on heavy shots and reset to 1
     *  once trauma has fully decayed. */
    private static double traumaMult = 1.0;

    private static final double TRAUMA_DECAY         = 1.6;   // linear decay per second
    private static final double TRAUMA_MAX           = 1.0;
    private static final double KICK_YAW_DEG = 5.0;
    private static final double KICK_PITCH_DEG = 4.0;
    private static final double KICK_ROLL_DEG = 3.0;

    public static void addKick(boolean heavyGun) {
        double impulse = 1.2;
        if (heavyGun) {
            impulse = 1.6;
            // The multiplier stays until trauma reaches zero, so a light shot fired during a heavy
            // shake keeps the heavy multiplier.
            traumaMult = BetterGunsConfig.RECOIL_HEAVY_MULT.get();
        }
        // Trauma caps at 1, so with either impulse (1.2 or 1.6) a single shot already saturates
        // it.
        trauma = Math.min(TRAUMA_MAX, trauma + impulse);
    }

    public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        Minecraft mc = Minecraft.m_91087_();
        // With no player camera, state is reset so a stale shake does not resume later.
        if (!(mc.m_91288_() instanceof Player)) {
            trauma = 0.0;
            traumaMult = 1.0;
            return;
        }

        // Ticks since the last frame over 20 give the frame time in seconds, capped at 0.05 so a
        // long frame cannot erase all trauma at once; from 1.0 trauma at 1.6/s decay, recoil lasts
        // about 0.63 s.
        final double frameDt = Math.min(mc.m_91296_() / 20.0, 0.05);

        // Decay handled on the render thread (smooth, independent of tick rate)
        if (trauma > 0.0) {
            trauma = Math.max(0.0, trauma - frameDt * TRAUMA_DECAY);
            // The noise clock speeds up with trauma, so shaking is faster just after a shot.
            kickClock += frameDt * (28.0 + 14.0 * trauma);
            if (trauma <= 0.0) traumaMult = 1.0;
        }

        if (trauma <= 0.0) return;

        final double scale = BetterGunsConfig.RECOIL_SCALE.get();
        if (scale <= 0.0) return;

        // Squared trauma = kicks drop off fast as recoil settles.
        // Scaling by traumaMult makes noise amplitude reflect the gun's per-shot strength.
        final double k = trauma * trauma * traumaMult * scale;
        // Three sines with unrelated frequencies and phases give a non-repeating wobble; each axis
        // mixes two of them 70/30.
        final double n1 = Math.sin(kickClock);
        final double n2 = Math.sin(kickClock * 1.73 + 1.3);
        final double n3 = Math.sin(kickClock * 2.31 + 4.1);

        event.setYaw(event.getYaw() + (float) ((n1 * 0.7 + n2 * 0.3) * KICK_YAW_DEG * k));
        event.setPitch(event.getPitch() + (float) ((n2 * 0.7 + n3 * 0.3) * KICK_PITCH_DEG * k));
        event.setRoll(event.getRoll() + (float) ((n3 * 0.7 + n1 * 0.3) * KICK_ROLL_DEG * k));
    }

    /** Noise clock for kick; persists between frames */
    private static double kickClock = 0.0;
}
