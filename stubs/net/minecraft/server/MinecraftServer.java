package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;

/** Stand-in for Minecraft's server: its levels. */
public class MinecraftServer {
    public final List<ServerLevel> levels = new ArrayList<>();

    public Iterable<ServerLevel> m_129785_() { return levels; }
}
