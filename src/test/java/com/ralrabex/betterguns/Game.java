package com.ralrabex.betterguns;

import com.atsuishio.superbwarfare.api.event.ShootEvent;
import com.atsuishio.superbwarfare.data.gun.GunData;
import com.atsuishio.superbwarfare.event.ClientEventHandler;
import com.atsuishio.superbwarfare.item.gun.GunItem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Test helper: loads BetterGuns once per test JVM as FML does (on the client unless a test chose
 * the dist first), then builds and drives a small world as the game would.
 */
public final class Game {
    public static final IEventBus BUS = MinecraftForge.EVENT_BUS;
    public static final MinecraftServer SERVER = new MinecraftServer();
    public static final Minecraft MC = Minecraft.m_91087_();

    static {
        // A dist a test set before this class loaded is kept. Otherwise the mod loads as the
        // client.
        if (FMLEnvironment.dist == null) FMLEnvironment.dist = Dist.CLIENT;
        new BetterGuns();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(new RegisterEvent());
        modBus.post(new FMLClientSetupEvent());
        // This static block runs once per JVM, so registration happens once. newWorld resets only
        // the levels and the client.
        ServerLifecycleHooks.handleServerAboutToStart(SERVER);
    }

    /** A fresh server level, the server's only one, and a fresh client whose player holds a gun at the origin. */
    public static ServerLevel newWorld() {
        // Cleared first, so the level built below is the server's only one.
        SERVER.levels.clear();
        MC.f_91073_ = new ClientLevel();
        MC.f_91074_ = new LocalPlayer(MC.f_91073_, 0.5, 64, 0.5);
        MC.f_91074_.mainHand = new ItemStack(new GunItem());
        MC.cameraEntity = MC.f_91074_;
        // One tick per frame, unless a test sets otherwise.
        MC.frameTime = 1F;
        return new ServerLevel(SERVER);
    }

    /** A player at (0.5, 64, z) looking along +z, holding the item. */
    public static ServerPlayer player(ServerLevel level, double z, Item item) {
        ServerPlayer player = new ServerPlayer(level, 0.5, 64, z);
        player.mainHand = new ItemStack(item);
        return player;
    }

    public static void shoot(ServerPlayer shooter) {
        // The event takes a ServerLevel, hence the cast. Players here are only ever built in one.
        BUS.post(new ShootEvent.Post(shooter, (ServerLevel) shooter.m_9236_(), GunData.from(shooter.m_21205_())));
    }

    public static void serverTick(ServerLevel level) {
        level.gameTime++;
        BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    /** A rendered frame on which Superb Warfare's recoil timer reads the given value. */
    public static void frame(double fireRecoilTime) {
        // Set before the render tick is posted, because the mod's handler reads the timer during
        // that tick.
        ClientEventHandler.fireRecoilTime = fireRecoilTime;
        BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END));
    }

    public static <T> List<T> sent(ServerPlayer player, Class<T> type) {
        // Everything sent since the list was last cleared, in order, limited to the given type.
        return player.f_8906_.sent.stream().filter(type::isInstance).map(type::cast).toList();
    }
}
