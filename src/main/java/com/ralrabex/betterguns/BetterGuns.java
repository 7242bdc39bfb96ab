/*
 * Bootstraps the mod when Forge constructs it. It registers the common config and the network
 * channel, hooks the server-side gameplay listeners onto the Forge event bus, and attaches the
 * sound registry to the mod event bus. On the physical client it also adds the light, recoil and
 * indoor-sound listeners. It then subscribes itself to the mod bus so client setup can prepare the
 * muzzle-flash reflection handles.
 */
package com.ralrabex.betterguns;

import com.mojang.logging.LogUtils;
import com.ralrabex.betterguns.client.CameraRecoil;
import com.ralrabex.betterguns.client.GunLight;
import com.ralrabex.betterguns.client.IndoorShotBoost;
import com.ralrabex.betterguns.network.BetterGunsNetwork;
import com.ralrabex.betterguns.server.BreakableBlocks;
import com.ralrabex.betterguns.server.HitSmoke;
import com.ralrabex.betterguns.server.MuzzleSmoke;
import com.ralrabex.betterguns.server.ObserverFlash;
import com.ralrabex.betterguns.server.Overheat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(BetterGuns.MOD_ID)
public class BetterGuns {
    public static final String MOD_ID = "betterguns";
    public static final Logger LOGGER = LogUtils.getLogger();

    // --- Custom sounds registry ---
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MOD_ID);

    /**
     * The supplier runs only when the registry event fires on the mod bus. Until SOUNDS is
     * attached below and registration has happened, neither sound entry holds a value.
     */
    public static final RegistryObject<SoundEvent> OVERHEAT_SIZZLE = SOUNDS.register("overheat_sizzle",
            () -> SoundEvent.m_262824_(new ResourceLocation(MOD_ID, "overheat_sizzle")));
    public static final RegistryObject<SoundEvent> OVERHEAT_CLANG = SOUNDS.register("overheat_clang",
            () -> SoundEvent.m_262824_(new ResourceLocation(MOD_ID, "overheat_clang")));

    public BetterGuns() {
        // Config
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, BetterGunsConfig.SPEC);

        // Networking
        BetterGunsNetwork.register();

        // ===== Server-side features =====
        MinecraftForge.EVENT_BUS.addListener(BreakableBlocks::onHitBlock);
        // Each listener method's parameter type decides which event it receives; the three
        // onSWGunShot and two onHitBlock listeners all fire on the same events.
        MinecraftForge.EVENT_BUS.addListener(HitSmoke::onHitBlock);
        MinecraftForge.EVENT_BUS.addListener(Overheat::onSWGunShot);
        MinecraftForge.EVENT_BUS.addListener(Overheat::onServerTick);
        MinecraftForge.EVENT_BUS.addListener(MuzzleSmoke::onSWGunShot);
        MinecraftForge.EVENT_BUS.addListener(ObserverFlash::onSWGunShot);

        // Sounds register
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Without this call the deferred register is never attached, so OVERHEAT_SIZZLE and
        // OVERHEAT_CLANG would never be filled.
        SOUNDS.register(modBus);

        // ===== Client-side features (guarded) =====
        if (FMLEnvironment.dist == Dist.CLIENT) {
            MinecraftForge.EVENT_BUS.addListener(GunLight::onRenderTick);
            MinecraftForge.EVENT_BUS.addListener(GunLight::onClientTick);
            MinecraftForge.EVENT_BUS.addListener(CameraRecoil::onComputeCameraAngles);
            MinecraftForge.EVENT_BUS.addListener(IndoorShotBoost::onPlaySound);
            // Registers this instance on the mod bus so the annotated onClientSetup receives
            // FMLClientSetupEvent. Because it sits inside the guard, that happens on the client
            // only.
            FMLJavaModLoadingContext.get().getModEventBus().register(this);
        }

        LOGGER.info("BetterGuns loaded");
    }

    @SubscribeEvent
    public void onClientSetup(FMLClientSetupEvent event) {
        // Caches the reflection handles GunLight reads every frame. Until this runs its recoil
        // read returns 0, so neither the muzzle flash nor the camera kick triggers.
        GunLight.resolve();
    }
}
