package net.minecraftforge.fml.config;

/** Stand-in for Forge's ModConfig: its config types. */
public class ModConfig {
    /**
     * Forge also defines CLIENT and SERVER.
     */
    public enum Type { COMMON }
}
