package net.minecraft.client.resources.sounds;

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.client.sounds.WeighedSoundEvents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

/** Stand-in for Minecraft's SimpleSoundInstance: a sound id played at a volume and pitch, at the origin. */
public record SimpleSoundInstance(ResourceLocation m_7904_, SoundSource m_8070_, float m_7769_, float m_7783_) implements SoundInstance {
    /**
     * Ignores the manager and gives null, while Minecraft's version looks the id up in the
     * manager.
     */
    @Override public WeighedSoundEvents m_6775_(SoundManager soundManager) { return null; }
    @Override public Sound m_5891_() { return null; }
    @Override public boolean m_7775_() { return false; }
    @Override public boolean m_7796_() { return false; }
    @Override public int m_7766_() { return 0; }
    @Override public double m_7772_() { return 0; }
    @Override public double m_7780_() { return 0; }
    @Override public double m_7778_() { return 0; }
    @Override public Attenuation m_7438_() { return Attenuation.LINEAR; }
    @Override public boolean m_7767_() { return false; }
}
