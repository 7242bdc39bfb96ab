package com.ralrabex.betterguns.client;

import com.atsuishio.superbwarfare.data.gun.GunData;
import com.atsuishio.superbwarfare.data.gun.value.AttachmentType;
import com.ralrabex.betterguns.BetterGunsConfig;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;

/**
 * Dynamic muzzle-flash light driven by SBW's ClientEventHandler.fireRecoilTime, read via reflection.
 *
 * <p>Each rendered frame we read {@code fireRecoilTime}, and on a 0→positive rising edge:
 * emit a short spark of light at the muzzle and add a camera kick via CameraRecoil.
 */
public class GunLight {
    /** Cached reflection handles to SBW's recoil timer (resolved once). */
    private static Field fireRecoilTimeField = null;
    private static Object fireRecoilTimeOwner = null;
    private static double prevFireRecoil = 0.0;

    public static void resolve() {
        try {
            Class<?> clientEventHandlerClass = Class.forName("com.atsuishio.superbwarfare.event.ClientEventHandler");
            try {
                // Some builds expose a singleton INSTANCE; without it the field is read as static
                // with a null owner.
                fireRecoilTimeOwner = clientEventHandlerClass.getField("INSTANCE").get(null);
            } catch (NoSuchFieldException e) {
                fireRecoilTimeOwner = null; // static field
            }
            fireRecoilTimeField = clientEventHandlerClass.getField("fireRecoilTime");
        } catch (Exception e) {
            fireRecoilTimeField = null;
        }
    }

    private static double readFireRecoil() {
        if (fireRecoilTimeField == null) return 0.0;
        try {
            return fireRecoilTimeField.getDouble(fireRecoilTimeOwner);
        } catch (Exception e) {
            // After any read failure the field is dropped, so reads return 0 for the rest of the
            // session until resolve() runs again.
            fireRecoilTimeField = null; // give up after first fault
            return 0.0;
        }
    }

    public static void onRenderTick(TickEvent.RenderTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // With no player or level the value counts as 0, so the first frame back in a world can
        // still see a rising edge.
        double cur = (player != null && mc.f_91073_ != null) ? readFireRecoil() : 0.0;

        // Rising-edge detect — fires once per shot
        boolean shot = prevFireRecoil <= 0.0 && cur > 0.0;
        // The previous value is stored before the early return so the edge is not re-detected on
        // the next frame.
        prevFireRecoil = cur;

        if (!shot || player == null || mc.f_91073_ == null) return;

        // --- Muzzle flash (shares the same rising edge) ---
        if (BetterGunsConfig.FLASH_ENABLED.get()) {
            int flashLevel = 15;
            try {
                // A silenced gun gives a dimmer flash of 8; any failure reading gun data falls
                // back to full 15.
                if (isSilenced(GunData.from(player.m_21205_()))) flashLevel = 8;
            } catch (Throwable ignored) {
                flashLevel = 15;
            }

            Vec3 eye = player.m_146892_();
            Vec3 look = player.m_20154_();
            // Muzzle ~1.5 blocks ahead, slightly jittered for a flickering feel
            BlockPos muzzleBp = BlockPos.m_274561_(
                    eye.f_82479_ + look.f_82479_ * 1.5,
                    eye.f_82480_ + look.f_82480_ * 1.5,
                    eye.f_82481_ + look.f_82481_ * 1.5)
                    .m_7918_(randMinus1To1(), rand01(), randMinus1To1());

            // Minimum is two below the peak and the spark lasts one tick, so the flash is a single
            // brief pulse.
            LightRegistry.putSpark(muzzleBp.m_121878_(), flashLevel, Math.max(1, flashLevel - 2), 1);
            // The light engine must re-check the block or the new level is not shown.
            mc.f_91073_.m_5518_().m_7174_(muzzleBp);
        }

        // --- Camera recoil (shares the same rising edge) ---
        boolean heavy = false;
        try {
            String cls = player.m_21205_().m_41720_().getClass().getName();
            // Heavy status is guessed from the item class's package name; on failure the kick is
            // treated as light.
            heavy = cls.contains(".sniper.") || cls.contains(".shotgun.") || cls.contains(".launcher.");
        } catch (Throwable ignored) {}
        CameraRecoil.addKick(heavy);
    }

    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        LightRegistry.tick();
    }

    /**
     * Place a single short, slightly jittered spark of light near the given position,
     * without the fireRecoilTime rising-edge detection.
     */
    public static void spawnObserverFlash(double x, double y, double z, int startLevel) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        // Jitter is -1..1 on x and z but only 0..1 on y, so the spark never drops below the given
        // height.
        BlockPos bp = BlockPos.m_274561_(x, y, z).m_7918_(randMinus1To1(), rand01(), randMinus1To1());
        LightRegistry.putSpark(bp.m_121878_(), startLevel, Math.max(1, startLevel - 2), 1);
        mc.f_91073_.m_5518_().m_7174_(bp);
    }

    /**
     * Radius variant: a sphere of sparks so a real volume of the world is lit.
     * Center gets {@code maxLevel}, dropping one level per block down to a floor of
     * {@code maxLevel - 4} (at least 1).
     */
    public static void spawnRadiusFlash(double x, double y, double z, int maxLevel, int radius) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        BlockPos center = BlockPos.m_274561_(x, y, z);
        // A falloff floor of maxLevel-4 (at least 1) with a 2-tick life; only the center block
        // gets a light re-check here.
        LightRegistry.putSparkRadius(center, maxLevel, Math.max(1, maxLevel - 4), 2, radius);
        mc.f_91073_.m_5518_().m_7174_(center);
    }

    /** True if the gun has a silencer attached (SBW BARREL index 2). */
    public static boolean isSilenced(GunData data) {
        try {
            // BARREL value 2 is treated as the silencer; any error counts as unsilenced.
            return data.attachment.get(AttachmentType.BARREL) == 2;
        } catch (Throwable t) {
            return false;
        }
    }

    /** Random int in [-1, 1]. */
    private static int randMinus1To1() {
        // Math.random()*3 floored is 0, 1 or 2, shifted to -1..1 with equal odds.
        return (int) (Math.random() * 3) - 1;
    }

    /** Random 0-1. */
    private static int rand01() {
        return Math.random() < 0.5 ? 0 : 1;
    }
}
