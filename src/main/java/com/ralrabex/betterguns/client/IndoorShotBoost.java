package com.ralrabex.betterguns.client;

import com.ralrabex.betterguns.BetterGunsConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.sound.PlaySoundEvent;

/**
 * Indoor echo without any extra sound file.
 *
 * The playing {@link SoundInstance} is wrapped in memory:
 *
 *   - Louder: {@link SoundInstance#m_7769_} (getVolume) × VOLUME_MULT (1.8)
 *   - Fuller: {@link SoundInstance#m_7783_} (getPitch)  × PITCH_MULT  (0.8)
 *
 * Only when an overhead ceiling is near the player AND the sound is an SBW gunshot.
 */
public class IndoorShotBoost {
    /** How many blocks above the player eye we scan for a ceiling */
    private static final int CEILING_SCAN = 8;
    /** Volume boost for indoor gunshots */
    private static final float VOLUME_MULT = 1.8f;
    /** Pitch reduction — lower pitch makes shots sound fuller */
    private static final float PITCH_MULT = 0.8f;

    public static void onPlaySound(PlaySoundEvent event) {
        SoundInstance original = event.getSound();
        if (original == null) return;
        // Already wrapped — don't double-boost
        if (original instanceof BoostedInstance) return;

        if (!BetterGunsConfig.ECHO_ENABLED.get()) return;

        ResourceLocation loc = original.m_7904_();
        if (loc == null) return;

        // Only sounds in the superbwarfare namespace are considered; all others play unchanged.
        if ("superbwarfare".equals(loc.m_135827_())) {
            // SBW gunshot branch
            if (!isGunshot(loc.m_135815_())) return;
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null || mc.f_91073_ == null) return;
            if (!hasCeiling(mc)) return;
            event.setSound(new BoostedInstance(original));
        }
    }

    private static boolean hasCeiling(Minecraft mc) {
        try {
            // Scanning starts one block above the eye block and goes up to CEILING_SCAN blocks.
            BlockPos eye = BlockPos.m_274446_(mc.f_91074_.m_146892_());
            for (int dy = 1; dy <= CEILING_SCAN; dy++) {
                BlockState st = mc.f_91073_.m_8055_(eye.m_6630_(dy));
                // A block counts as ceiling only if non-air and a full solid shape; errors mean no
                // ceiling.
                if (!st.m_60795_() && st.m_60815_()) return true;
            }
        } catch (Throwable ignored) {}
        return false;
    }

    /** Sound path patterns treated as gunshots. */
    private static boolean isGunshot(String path) {
        // Matching is by substring, so any SBW sound whose path contains these fragments is
        // boosted, gunshot or not.
        return path.contains("_fire")
                || path.endsWith("_far")
                || path.contains("_far_")
                || path.contains("_shoot")
                || path.contains("_shot");
    }

    /** Delegates everything except volume and pitch, which are scaled. */
    private record BoostedInstance(SoundInstance original) implements SoundInstance {
        @Override public ResourceLocation m_7904_() { return original.m_7904_(); }
        @Override public WeighedSoundEvents m_6775_(SoundManager soundManager) { return original.m_6775_(soundManager); }
        @Override public Sound m_5891_() { return original.m_5891_(); }
        @Override public SoundSource m_8070_() { return original.m_8070_(); }
        @Override public boolean m_7775_() { return original.m_7775_(); }
        @Override public boolean m_7796_() { return original.m_7796_(); }
        @Override public int m_7766_() { return original.m_7766_(); }
        /**
         * 1.8 times the original; the sound engine may still clamp the final volume.
         */
        @Override public float m_7769_() { return original.m_7769_() * VOLUME_MULT; } // boost
        @Override public float m_7783_() { return original.m_7783_() * PITCH_MULT; }   // lower → fuller
        @Override public double m_7772_() { return original.m_7772_(); }
        @Override public double m_7780_() { return original.m_7780_(); }
        @Override public double m_7778_() { return original.m_7778_(); }
        @Override public SoundInstance.Attenuation m_7438_() { return original.m_7438_(); }
        @Override public boolean m_7767_() { return original.m_7767_(); }
    }
}
