package net.minecraft.resources;

/** Stand-in for Minecraft's ResourceKey: the location of a registry entry such as a dimension. */
public record ResourceKey<T>(ResourceLocation m_135782_) {
}
