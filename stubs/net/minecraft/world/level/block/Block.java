package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Minecraft's Block: a block kind with a numeric id and whether it fills its space. */
public class Block {
    private static int nextId = 0;
    private final int id = nextId++;
    public final boolean occludes;
    private final BlockState defaultState = new BlockState(this, Map.of());

    public Block(boolean occludes) { this.occludes = occludes; }

    public BlockState m_49966_() { return defaultState; }

    public static int m_49956_(BlockState state) { return state.m_60734_().id; }
}
