package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;

/** Stand-in for the Minecraft client: its player, level, camera entity and the ticks since the last frame; renders nothing. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Entity cameraEntity;
    public float frameTime;

    public static Minecraft m_91087_() { return INSTANCE; }

    public Entity m_91288_() { return cameraEntity; }

    /**
     * This returns a field tests set, while Minecraft updates it each frame.
     */
    public float m_91296_() { return frameTime; }
}
