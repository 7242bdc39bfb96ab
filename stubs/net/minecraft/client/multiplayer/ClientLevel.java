package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.lighting.LevelLightEngine;

/** Stand-in for Minecraft's ClientLevel: the client's copy of a level, with its light engine. */
public class ClientLevel extends Level {
    private final LevelLightEngine lightEngine = new LevelLightEngine();

    public LevelLightEngine m_5518_() { return lightEngine; }
}
