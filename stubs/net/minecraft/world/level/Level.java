package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Minecraft's Level: holds blocks (air where none is set), the game time, and records level events and sounds. */
public class Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final RandomSource f_46441_ = new Random()::nextFloat;
    private final ResourceKey<Level> dimension = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));
    public long gameTime;
    public final List<List<Object>> levelEvents = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();

    public long m_46467_() { return gameTime; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    public void m_46597_(BlockPos pos, BlockState state) { blocks.put(pos, state); }
    /**
     * Ignores drop and fires no break event; Minecraft also drops items when drop is true.
     */
    public boolean m_46961_(BlockPos pos, boolean drop) { return blocks.remove(pos) != null; }
    public void m_46796_(int type, BlockPos pos, int data) { levelEvents.add(List.of(type, pos, data)); }

    /**
     * Only records the event; the position, volume, pitch and except arguments are ignored.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }
}
