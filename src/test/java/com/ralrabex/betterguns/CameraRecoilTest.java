package com.ralrabex.betterguns;

import static org.junit.jupiter.api.Assertions.*;

import com.atsuishio.superbwarfare.item.gun.GunItem;
import com.atsuishio.superbwarfare.item.gun.launcher.RpgItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ViewportEvent;

import org.junit.jupiter.api.Test;

/** Job 9: the camera shake after each shot. */
class CameraRecoilTest {

    CameraRecoilTest() { Game.newWorld(); }

    /** A shot seen by the client: the held gun and a rising edge of the recoil timer. */
    private static void fire(Item gun) {
        Game.MC.f_91074_.mainHand = new ItemStack(gun);
        // The timer is set to 0 first, so the next frame sees a rise even if an earlier test left
        // it at 1.
        Game.frame(0);
        Game.frame(1);
    }

    /** One frame's camera event; returns the roll offset, and the sum of all three offsets' sizes. */
    private static float[] frame() {
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(0F, 0F, 0F);
        Game.BUS.post(angles);
        return new float[] {angles.getRoll(), Math.abs(angles.getYaw()) + Math.abs(angles.getPitch()) + Math.abs(angles.getRoll())};
    }

    @Test
    void aShotShakesTheCameraForAboutSixTenthsOfASecond() {
        // At 144 frames a second the shake lasts 90 of them (0.625 s), then stops.
        Game.MC.frameTime = 20F / 144F;
        fire(new GunItem());
        for (int i = 0; i < 89; i++) assertTrue(frame()[1] > 0F);
        frame();
        frame();
        assertEquals(0F, frame()[1]);
    }

    @Test
    void heavyGunsMultiplyTheShakeUntilItEnds() {
        // With frameTime 0 the shake does not advance, so every frame reads the same offset.
        Game.MC.frameTime = 0F;
        fire(new GunItem());
        float light = frame()[0];
        assertNotEquals(0F, light);
        // A heavy gun multiplies the shake by 2.2, the RECOIL_HEAVY_MULT default. A light shot
        // fired while that shake runs keeps the multiplier.
        fire(new RpgItem());
        assertEquals(2.2F * light, frame()[0], 1e-4F);
        fire(new GunItem());
        assertEquals(2.2F * light, frame()[0], 1e-4F);

        Game.MC.frameTime = 1F;
        // Thirteen whole-tick frames outlast the 12.5-tick shake, so the next light shot starts
        // unmultiplied.
        for (int i = 0; i < 13; i++) frame();
        Game.MC.frameTime = 0F;
        fire(new GunItem());
        light = frame()[0];
        fire(new RpgItem());
        assertEquals(2.2F * light, frame()[0], 1e-4F);
    }

    @Test
    void scaleZeroOrNoPlayerCameraGivesNoShake() {
        Game.MC.frameTime = 0F;
        fire(new GunItem());
        BetterGunsConfig.RECOIL_SCALE.set(0.0);
        assertEquals(0F, frame()[1]);
        BetterGunsConfig.RECOIL_SCALE.set(1.0);
        assertTrue(frame()[1] > 0F);

        // A frame with no camera entity ends the shake. It does not resume when the camera
        // returns.
        Game.MC.cameraEntity = null;
        assertEquals(0F, frame()[1]);
        Game.MC.cameraEntity = Game.MC.f_91074_;
        assertEquals(0F, frame()[1]);
    }
}
