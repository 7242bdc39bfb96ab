package net.minecraft.client.sounds;

/** Stand-in for Minecraft's SoundManager. */
public class SoundManager {
}
