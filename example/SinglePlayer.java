import com.atsuishio.superbwarfare.api.event.ProjectileHitEvent;
import com.atsuishio.superbwarfare.api.event.ShootEvent;
import com.atsuishio.superbwarfare.data.gun.GunData;
import com.atsuishio.superbwarfare.event.ClientEventHandler;
import com.atsuishio.superbwarfare.item.gun.GunItem;
import com.ralrabex.betterguns.BetterGuns;
import com.ralrabex.betterguns.mixin.BlockLightEngineMixin;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The README's start. It stands in for Forge and a single-player game: loads BetterGuns as FML
 * does, builds a small world with the stand-ins of stubs/, plays one round of events and prints
 * what the mod did with them.
 */
public class SinglePlayer {
    /**
     * Order matters here: the dist is chosen before the mod is constructed, and on
     * DEDICATED_SERVER the client features are never registered.
     */
    public static void main(String[] args) {
        // Forge: the client dist, the mod constructed, then the mod bus's loading events.
        FMLEnvironment.dist = Dist.CLIENT;
        new BetterGuns();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Until RegisterEvent is posted, BetterGuns.OVERHEAT_CLANG.get() throws
        // IllegalStateException, so nothing may read the mod's sounds before this line.
        modBus.post(new RegisterEvent());
        modBus.post(new FMLClientSetupEvent());

        // The game: a player with a gun, glass in the line of fire, a roof above; the client sees the same.
        MinecraftServer server = new MinecraftServer();
        ServerLifecycleHooks.handleServerAboutToStart(server);
        ServerLevel level = new ServerLevel(server);
        ServerPlayer player = new ServerPlayer(level, 0.5, 64, 0.5);
        player.mainHand = new ItemStack(new GunItem());
        ClientLevel clientLevel = new ClientLevel();
        BlockPos glass = new BlockPos(0, 65, 4);
        // Both levels get the same blocks. The server level decides whether the bullet breaks the
        // glass, and the client level is what the gunshot sound and the spark light read.
        for (Level world : List.of(level, clientLevel)) {
            world.m_46597_(glass, Blocks.f_50058_.m_49966_());
            // The roof is four blocks above the eye's block (y 65). IndoorShotBoostTest shows a
            // roof at y 73 still counts as indoors.
            world.m_46597_(new BlockPos(0, 69, 0), Blocks.f_50069_.m_49966_());
        }
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = clientLevel;
        mc.f_91074_ = new LocalPlayer(clientLevel, 0.5, 64, 0.5);
        mc.f_91074_.mainHand = new ItemStack(new GunItem());
        mc.cameraEntity = mc.f_91074_;
        // frameTime is in ticks per frame. At 1.0 each frame moves the camera shake a whole tick,
        // so the 12.5-tick shake is over after 13 frames.
        mc.frameTime = 1.0F;

        // One round: a shot, the bullet hitting the glass, the gunshot's sound, a camera frame.
        IEventBus bus = MinecraftForge.EVENT_BUS;
        bus.post(new ShootEvent.Post(player, level, GunData.from(player.m_21205_())));
        // The render tick that sees this timer rise lights the shooter's spark and starts the
        // camera shake.
        ClientEventHandler.fireRecoilTime = 1.0;
        bus.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END));
        // When the hit shatters glass the event is canceled, so no smoke particles follow it.
        bus.post(new ProjectileHitEvent.HitBlock(new Projectile(level, 0.5, 65.5, 3.5), glass, level.m_8055_(glass), new Vec3(0.5, 65.5, 4)));
        PlaySoundEvent sound = new PlaySoundEvent(new SimpleSoundInstance(
                new ResourceLocation("superbwarfare", "m4_fire_1p"), SoundSource.PLAYERS, 1.0F, 1.0F));
        // The handler may replace the sound, so the result is read back from the event rather than
        // from the instance built above.
        bus.post(sound);
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(0F, 0F, 0F);
        bus.post(angles);

        for (Object packet : player.f_8906_.sent) System.out.println("packet to player: " + packet);
        // Positions the client light engine was asked to re-check, in order. Expired sparks are
        // added again.
        List<BlockPos> checked = clientLevel.m_5518_().checked;
        for (BlockPos pos : checked) {
            // What the light engine reads through the mod's mixin where vanilla emits nothing.
            CallbackInfoReturnable<Integer> emission = new CallbackInfoReturnable<>("emission", true, 0);
            new BlockLightEngineMixin().betterguns$emission(pos.m_121878_(), clientLevel.m_8055_(pos), emission);
            System.out.println("light at spark " + pos + ": " + emission.getReturnValue());
        }
        System.out.printf("camera offsets: yaw %.3f, pitch %.3f, roll %.3f%n", angles.getYaw(), angles.getPitch(), angles.getRoll());
        System.out.println("glass gone: " + level.m_8055_(glass).m_60795_());
        System.out.printf("gunshot under the roof: volume %.2f, pitch %.2f%n", sound.getSound().m_7769_(), sound.getSound().m_7783_());

        // A few ticks: the sparks fade out and their blocks are re-checked.
        for (int i = 0; i < 3; i++) {
            level.gameTime++;
            bus.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
            bus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
        System.out.println("blocks re-checked by the light engine: " + checked);
    }
}
