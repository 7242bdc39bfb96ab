package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Forge's IForgeRegistry: entries by id. */
public interface IForgeRegistry<V> {
    void register(ResourceLocation key, V value);

    V getValue(ResourceLocation key);
}
