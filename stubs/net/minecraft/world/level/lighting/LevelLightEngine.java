package net.minecraft.world.level.lighting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;

/** Stand-in for Minecraft's light engine: records the blocks it is asked to re-check; computes no light. */
public class LevelLightEngine {
    public final List<BlockPos> checked = new ArrayList<>();

    public void m_7174_(BlockPos pos) { checked.add(pos); }
}
