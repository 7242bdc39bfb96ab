/*
 * Checks the client sound hook. A gunshot with a block close enough above the player is replaced
 * by a louder, lower copy, and other sounds pass through as the same object.
 */
package com.ralrabex.betterguns;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.sound.PlaySoundEvent;

import org.junit.jupiter.api.Test;

/** Job 10: gunshots under a ceiling play louder and lower. */
class IndoorShotBoostTest {

    /**
     * Each test gets a fresh world, so a roof placed by one test is gone for the next.
     */
    IndoorShotBoostTest() { Game.newWorld(); }

    /** The sound as played; the player's eye is in block y 65. */
    private static SoundInstance play(SoundInstance sound) {
        PlaySoundEvent event = new PlaySoundEvent(sound);
        Game.BUS.post(event);
        // The returned sound is whatever the handlers left on the event, which may be a
        // replacement.
        return event.getSound();
    }

    private static SoundInstance sound(String namespace, String path) {
        return new SimpleSoundInstance(new ResourceLocation(namespace, path), SoundSource.PLAYERS, 1F, 1F);
    }

    private static void roof(int y) { Game.MC.f_91073_.m_46597_(new BlockPos(0, y, 0), Blocks.f_50069_.m_49966_()); }

    @Test
    void aGunshotUnderARoofPlaysLouderAndLower() {
        // The roof sits eight blocks above the eye's block y 65.
        roof(73);
        SoundInstance played = play(sound("superbwarfare", "ak_47_fire_1p"));
        assertEquals(List.of(1.8F, 0.8F), List.of(played.m_7769_(), played.m_7783_()));
        // Playing the boosted copy again returns it unchanged, so it is not boosted twice.
        assertSame(played, play(played));
    }

    @Test
    void otherSoundsOutdoorsOrSwitchedOffPlayUnchanged() {
        // The block at y 66 does not count as a roof. With the roof at 74, nine blocks up, the
        // gunshot is unchanged; at 73 it is boosted.
        Game.MC.f_91073_.m_46597_(new BlockPos(0, 66, 0), Blocks.f_50058_.m_49966_());
        roof(74);
        SoundInstance gunshot = sound("superbwarfare", "m4_far");
        assertSame(gunshot, play(gunshot));
        roof(73);
        for (SoundInstance other : List.of(sound("superbwarfare", "m4_reload"), sound("minecraft", "m4_fire"))) {
            assertSame(other, play(other));
        }
        BetterGunsConfig.ECHO_ENABLED.set(false);
        assertSame(gunshot, play(gunshot));
        BetterGunsConfig.ECHO_ENABLED.set(true);
        assertNotSame(gunshot, play(gunshot));
    }
}
