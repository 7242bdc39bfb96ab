package net.minecraft.client.sounds;

/** Stand-in for Minecraft's WeighedSoundEvents: the sound files of one sound event. */
public class WeighedSoundEvents {
}
