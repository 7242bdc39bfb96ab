package net.minecraft.client.resources.sounds;

/** Stand-in for Minecraft's Sound: a sound file picked for an instance. */
public class Sound {
}
