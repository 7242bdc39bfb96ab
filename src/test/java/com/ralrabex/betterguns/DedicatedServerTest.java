/*
 * Runs the mod as on a dedicated server. The client hooks for gunshot sound, muzzle light and
 * camera shake must do nothing, while a shot still sends the shooter one flash packet and one
 * particle packet.
 */
package com.ralrabex.betterguns;

import static org.junit.jupiter.api.Assertions.*;

import com.atsuishio.superbwarfare.item.gun.GunItem;
import com.ralrabex.betterguns.network.FlashPacket;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.junit.jupiter.api.Test;

/** Job 1 on a dedicated server: the server features run and none of the client ones. */
class DedicatedServerTest {

    @Test
    void onlyTheServerFeaturesAreRegistered() {
        // This must be set before Game is first touched, because Game's static block loads the mod
        // only once and keeps a dist already chosen.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        ServerLevel level = Game.newWorld();

        // On the client, a block above the player would boost the gunshot. Here the event must
        // keep the very same sound object.
        Game.MC.f_91073_.m_46597_(new BlockPos(0, 68, 0), Blocks.f_50069_.m_49966_());
        SoundInstance gunshot = new SimpleSoundInstance(new ResourceLocation("superbwarfare", "m4_fire"), SoundSource.PLAYERS, 1F, 1F);
        PlaySoundEvent sound = new PlaySoundEvent(gunshot);
        Game.BUS.post(sound);
        assertSame(gunshot, sound.getSound());
        // On the client, a rising recoil timer lights a spark. Here no light check may follow.
        Game.frame(0);
        Game.frame(1);
        assertTrue(Game.MC.f_91073_.m_5518_().checked.isEmpty());
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(0F, 0F, 0F);
        Game.BUS.post(angles);
        assertEquals(0F, angles.getYaw());

        ServerPlayer shooter = Game.player(level, 0.5, new GunItem());
        Game.shoot(shooter);
        assertEquals(1, Game.sent(shooter, FlashPacket.class).size());
        assertEquals(1, Game.sent(shooter, ClientboundLevelParticlesPacket.class).size());
    }
}
