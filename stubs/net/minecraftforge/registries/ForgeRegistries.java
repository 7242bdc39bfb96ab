package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/** Stand-in for Forge's ForgeRegistries: the sound event registry. */
public class ForgeRegistries {
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new IForgeRegistry<>() {
        private final Map<ResourceLocation, SoundEvent> entries = new HashMap<>();

        // Accepts entries at any time; Forge rejects additions once its registries are frozen.
        @Override public void register(ResourceLocation key, SoundEvent value) { entries.put(key, value); }
        @Override public SoundEvent getValue(ResourceLocation key) { return entries.get(key); }
    };
}
