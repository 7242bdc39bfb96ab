/*
 * Checks the overheat jam on the server. Shots close together count up to a jam that holds heat at
 * 1000, shows a message and plays a clang. After the cooldown ticks the jam ends with a second
 * message.
 */
package com.ralrabex.betterguns;

import static org.junit.jupiter.api.Assertions.*;

import com.atsuishio.superbwarfare.data.gun.GunData;
import com.atsuishio.superbwarfare.item.gun.GunItem;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

/** Job 3: the overheat jam, and the rules of its count and release. */
class OverheatTest {
    /**
     * 5L matches the default cooldownSeconds of 5.
     */
    private static final Component JAMMED = Component.m_237110_("message.betterguns.jammed", 5L);
    private static final Component JAM_OVER = Component.m_237115_("message.betterguns.jam_over");

    private final ServerLevel level = Game.newWorld();
    private final ServerPlayer player = Game.player(level, 0.5, new GunItem());
    private final GunData data = GunData.from(player.m_21205_());

    /** Fires the given shots, the given ticks apart. */
    private void shots(int count, int gap) {
        // Time moves before each shot, so even the first shot lands gap ticks later.
        for (int i = 0; i < count; i++) {
            level.gameTime += gap;
            Game.shoot(player);
        }
    }

    @Test
    void fifteenQuickShotsJamTheGunForFiveSeconds() {
        // Starting at 910 with shots 6 ticks apart, the 15th shot lands at game time 1000.
        level.gameTime = 1000 - 15 * 6;
        shots(14, 6);
        assertFalse(data.overHeat.get());
        shots(1, 6);
        assertEquals(1000D, data.heat.get());
        assertTrue(data.overHeat.get());
        assertEquals(List.of(JAMMED), player.actionBar);
        assertEquals(List.of(BetterGuns.OVERHEAT_CLANG.get()), level.sounds);

        // Heat lowered mid-jam must be back at 1000 after the ticks.
        data.heat.set(200D);
        for (int i = 0; i < 99; i++) Game.serverTick(level);
        assertEquals(1000D, data.heat.get());
        assertEquals(24, level.particles.size());
        assertEquals(5, level.sounds.size());
        assertTrue(data.overHeat.get());

        // Five seconds at 20 ticks a second is 100 ticks. After the 101st tick the jam must be
        // over.
        Game.serverTick(level);
        Game.serverTick(level);
        assertEquals(0D, data.heat.get());
        assertFalse(data.overHeat.get());
        assertEquals(List.of(JAMMED, JAM_OVER), player.actionBar);
    }

    @Test
    void aLongGapRestartsTheCountAndShotsIntoAJamAreIgnored() {
        shots(14, 6);
        // A 7-tick gap restarts the count. The last of these shots plus the next 14 make 15, which
        // jams.
        shots(14, 7);
        assertFalse(data.overHeat.get());
        shots(14, 6);
        assertTrue(data.overHeat.get());
        // Shots into a jam add no second message.
        shots(15, 6);
        assertEquals(List.of(JAMMED), player.actionBar);
    }

    @Test
    void switchingOverheatOffReleasesTheJam() {
        shots(15, 1);
        // The switch is put back before asserting. One tick with it off releases the jam.
        BetterGunsConfig.OVERHEAT_ENABLED.set(false);
        Game.serverTick(level);
        BetterGunsConfig.OVERHEAT_ENABLED.set(true);
        assertFalse(data.overHeat.get());
        assertEquals(List.of(JAMMED, JAM_OVER), player.actionBar);
    }
}
