/*
 * Checks the muzzle flash. A server shot sends flash packets to nearby players, and a rising
 * recoil timer lights the shooter's own spark. LightRegistry holds sparks that fade per client
 * tick and that the light engine reads through the mixin.
 */
package com.ralrabex.betterguns;

import static org.junit.jupiter.api.Assertions.*;

import com.atsuishio.superbwarfare.data.gun.GunData;
import com.atsuishio.superbwarfare.data.gun.value.AttachmentType;
import com.atsuishio.superbwarfare.item.gun.GunItem;
import com.ralrabex.betterguns.client.GunLight;
import com.ralrabex.betterguns.client.LightRegistry;
import com.ralrabex.betterguns.mixin.BlockLightEngineMixin;
import com.ralrabex.betterguns.network.FlashPacket;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Jobs 7 and 8: the flash an onlooker sees, the shooter's muzzle light, and how sparks fade. */
class FlashTest {
    private final ServerLevel level = Game.newWorld();
    /**
     * These are the positions the client's light engine is asked to re-check, in order.
     */
    private final List<BlockPos> checked = Game.MC.f_91073_.m_5518_().checked;

    /**
     * LightRegistry is static, so it is emptied after the world is built; otherwise sparks from
     * earlier tests would leak in.
     */
    FlashTest() { LightRegistry.clear(); }

    private static int level(BlockPos pos) { return LightRegistry.getLevel(pos.m_121878_()); }

    private static void clientTicks(int count) {
        for (int i = 0; i < count; i++) Game.BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    @Test
    void aShotSendsAFlashToPlayersWithin256BlocksThatLightsASpark() {
        ServerPlayer shooter = Game.player(level, 0.5, new GunItem());
        // These players stand 249.5 and 259.5 blocks from the shooter, either side of the
        // 256-block reach.
        ServerPlayer onlooker = Game.player(level, 250, new GunItem());
        ServerPlayer far = Game.player(level, 260, new GunItem());
        Game.shoot(shooter);
        assertEquals(List.of(new FlashPacket(0.5, 65.62, 1.5, 15)), Game.sent(onlooker, FlashPacket.class));
        assertEquals(1, Game.sent(shooter, FlashPacket.class).size());
        assertTrue(Game.sent(far, FlashPacket.class).isEmpty());
        assertEquals(2, checked.size());
        assertEquals(15, level(checked.get(1)));
        assertEquals(65, checked.get(1).m_123342_(), 1);

        // With this barrel attachment the flash level drops from 15 to 8.
        GunData.from(shooter.m_21205_()).attachment.put(AttachmentType.BARREL, 2);
        Game.shoot(shooter);
        assertEquals(8, Game.sent(onlooker, FlashPacket.class).get(1).level());
        BetterGunsConfig.FLASH_ENABLED.set(false);
        Game.shoot(shooter);
        BetterGunsConfig.FLASH_ENABLED.set(true);
        assertEquals(2, Game.sent(onlooker, FlashPacket.class).size());
    }

    @Test
    void aRisingRecoilTimerLightsOneOneTickSparkAheadOfTheEye() {
        // Only the step from 0 to 1 is a shot. The second frame at 1 is no new rising edge, so
        // just one spark is lit.
        Game.frame(0);
        Game.frame(1);
        Game.frame(1);
        assertEquals(1, checked.size());
        BlockPos spark = checked.get(0);
        assertEquals(15, level(spark));
        assertTrue(Math.abs(spark.m_123341_()) <= 1 && spark.m_123342_() - 65 <= 1 && Math.abs(spark.m_123343_() - 2) <= 1);

        // The spark lasts one tick: 15, then 13, then gone. Its block is re-checked when it
        // expires.
        clientTicks(1);
        assertEquals(13, level(spark));
        clientTicks(1);
        assertEquals(-1, level(spark));
        assertEquals(List.of(spark, spark), checked);

        GunData.from(Game.MC.f_91074_.m_21205_()).attachment.put(AttachmentType.BARREL, 2);
        Game.frame(0);
        Game.frame(2);
        assertEquals(8, level(checked.get(2)));
        BetterGunsConfig.FLASH_ENABLED.set(false);
        Game.frame(0);
        Game.frame(2);
        BetterGunsConfig.FLASH_ENABLED.set(true);
        assertEquals(3, checked.size());
    }

    @Test
    void theLightEngineReadsASparkThroughTheMixin() {
        // putSpark takes a position, a start level, an end level and a tick count. A spark only
        // raises emission: vanilla 0 reads 15 and vanilla 15 stays 15, while an unlit position
        // keeps its vanilla value.
        LightRegistry.putSpark(7L, 15, 13, 1);
        assertEquals(List.of(15, 0, 15), List.of(emission(7L, 0), emission(8L, 0), emission(7L, 15)));
        // The level-8 spark replaces the old one, so vanilla 14 wins. Had the old 15 stayed, it
        // would read 15.
        LightRegistry.putSpark(7L, 8, 6, 1);
        assertEquals(14, emission(7L, 14));
    }

    private static int emission(long pos, int vanilla) {
        CallbackInfoReturnable<Integer> cir = new CallbackInfoReturnable<>("emission", true, vanilla);
        new BlockLightEngineMixin().betterguns$emission(pos, null, cir);
        return cir.getReturnValue();
    }

    @Test
    void sparksDecayQuadraticallyAcrossTheTickWrap() {
        // These ticks put the spark's ten ticks across the point where the tick counter wraps.
        for (int i = 0; i < 65533; i++) LightRegistry.tick();
        LightRegistry.putSpark(1L, 15, 5, 10);
        // The expected levels fit 15 − 10·(t/10)² rounded down. At t = 4 that is 15 − 1.6 = 13.4,
        // read as 13.
        for (int expected : new int[] {15, 14, 14, 14, 13, 12, 11, 10, 8, 6, 5}) {
            assertEquals(expected, LightRegistry.getLevel(1L));
            LightRegistry.tick();
        }
        assertEquals(-1, LightRegistry.getLevel(1L));
        assertTrue(LightRegistry.isEmpty());
    }

    @Test
    void newSparksStopAt2048Lights() {
        // 2048 sparks fill the registry. A new position is then refused, but a position already
        // lit can still be replaced.
        for (long pos = 0; pos < 2048; pos++) LightRegistry.putSpark(pos, 15, 1, 5);
        LightRegistry.putSpark(5000L, 15, 1, 5);
        LightRegistry.putSpark(0L, 9, 9, 5);
        assertEquals(List.of(-1, 9), List.of(LightRegistry.getLevel(5000L), LightRegistry.getLevel(0L)));
    }

    @Test
    void aRadiusFlashFallsOffOneLevelPerBlockWithinFiveBlocks() {
        GunLight.spawnRadiusFlash(0.5, 64.5, 0.5, 15, 9);
        List<Integer> levels = List.of(0, 1, 3, 5, 6).stream().map(dx -> level(new BlockPos(dx, 64, 0))).toList();
        assertEquals(List.of(15, 14, 12, 11, -1), levels);
        // Only the centre block is queued for a light re-check.
        assertEquals(List.of(new BlockPos(0, 64, 0)), checked);
    }
}
