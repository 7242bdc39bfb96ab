/*
 * Sends a muzzle-flash FlashPacket after each shot to every player in the shooter's level within
 * 256 blocks of the muzzle. The flash level is 15, or 8 when isSilenced reports a suppressor.
 * Packets go over BetterGunsNetwork.CHANNEL, so that channel must already be registered.
 */
package com.ralrabex.betterguns.server;

import com.atsuishio.superbwarfare.api.event.ShootEvent;
import com.atsuishio.superbwarfare.data.gun.GunData;
import com.atsuishio.superbwarfare.data.gun.value.AttachmentType;
import com.ralrabex.betterguns.BetterGunsConfig;
import com.ralrabex.betterguns.network.BetterGunsNetwork;
import com.ralrabex.betterguns.network.FlashPacket;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

/**
 * Muzzle flash: sends a FlashPacket at the muzzle position to every player within FLASH_RADIUS;
 * silenced guns send a dimmer flash.
 */
public class ObserverFlash {
    /**
     * Distances are compared squared, so the cut-off is 65536 against the squared distance.
     */
    private static final double FLASH_RADIUS = 256.0;

    public static void onSWGunShot(ShootEvent.Post event) {
        if (!BetterGunsConfig.FLASH_ENABLED.get()) return;
        if (event.getShooter() == null) return;
        Vec3 look = event.getShooter().m_20154_();
        // The muzzle point is one unit along the look vector, computed the same way as in
        // MuzzleSmoke.
        double mx = event.getShooter().m_20185_() + look.f_82479_ * 1.0;
        double my = event.getShooter().m_20188_() + look.f_82480_ * 1.0;
        double mz = event.getShooter().m_20189_() + look.f_82481_ * 1.0;
        ServerLevel level = event.getLevel();
        int flashLevel = 15;
        try {
            // An exception while checking attachments leaves the full level of 15.
            if (isSilenced(event.getData())) flashLevel = 8;
        } catch (Throwable ignored) {}
        for (ServerPlayer player : level.m_6907_()) {
            if (player.m_20275_(mx, my, mz) <= FLASH_RADIUS * FLASH_RADIUS) {
                // Each player in range gets their own packet through PacketDistributor.PLAYER.
                BetterGunsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                        new FlashPacket(mx, my, mz, flashLevel));
            }
        }
    }

    // A suppressor is barrel attachment id 2.
    public static boolean isSilenced(GunData data) {
        try {
            // Any exception reading the barrel slot yields false, so the flash stays at full
            // strength.
            return data.attachment.get(AttachmentType.BARREL) == 2;
        } catch (Throwable ignored) {
            return false;
        }
    }
}
