/*
 * Declares the mod's common settings in one Forge config spec. A static block defines each value
 * inside its own named section and then builds SPEC, which the main mod class registers as the
 * COMMON config. Features such as camera recoil, muzzle flash and indoor echo read the public
 * handles with get().
 */
package com.ralrabex.betterguns;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Common config for BetterGuns.
 */
public class BetterGunsConfig {
    public static final ForgeConfigSpec SPEC;

    // --- Overheat ---
    public static final ForgeConfigSpec.BooleanValue OVERHEAT_ENABLED;
    public static final ForgeConfigSpec.IntValue OVERHEAT_SHOTS;
    public static final ForgeConfigSpec.IntValue OVERHEAT_COOLDOWN_SECONDS;

    // --- Muzzle smoke ---
    public static final ForgeConfigSpec.BooleanValue MUZZLE_SMOKE_ENABLED;

    // --- Camera recoil (client) ---
    public static final ForgeConfigSpec.DoubleValue RECOIL_SCALE;         // overall multiplier
    public static final ForgeConfigSpec.DoubleValue RECOIL_HEAVY_MULT;    // extra multiplier for snipers/shotguns/launchers

    // --- Muzzle flash (client) ---
    public static final ForgeConfigSpec.BooleanValue FLASH_ENABLED;

    // --- Indoor echo (client) ---
    public static final ForgeConfigSpec.BooleanValue ECHO_ENABLED;

    // --- Glass / door breaking ---
    public static final ForgeConfigSpec.BooleanValue GLASS_BREAKING_ENABLED;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // push and pop nest the following keys, so this entry is stored as overheat.enabled. Every
        // push needs a matching pop before the next section starts.
        b.push("overheat");
        OVERHEAT_ENABLED = b.comment("Enable weapon overheating (gun locks up after too many non-stop shots)")
                .define("enabled", true);
        OVERHEAT_SHOTS = b.comment("Non-stop shots before the gun overheats")
                .defineInRange("shotsToOverheat", 15, 1, 200);
        OVERHEAT_COOLDOWN_SECONDS = b.comment("Seconds the overheated gun stays locked")
                .defineInRange("cooldownSeconds", 5, 1, 60);
        b.pop();

        b.push("muzzleSmoke");
        MUZZLE_SMOKE_ENABLED = b.comment("Enable muzzle smoke puffs on every shot")
                .define("enabled", true);
        b.pop();

        b.push("recoil");
        RECOIL_SCALE = b.comment("Camera recoil strength multiplier (0 disables the extra kick)")
                .defineInRange("scale", 1.0, 0.0, 5.0);
        RECOIL_HEAVY_MULT = b.comment("Extra recoil multiplier for snipers, shotguns and launchers")
                .defineInRange("heavyMultiplier", 2.2, 1.0, 5.0);
        b.pop();

        b.push("flash");
        FLASH_ENABLED = b.comment("Enable dynamic muzzle flash light on shots")
                .define("enabled", true);
        b.pop();

        b.push("echo");
        ECHO_ENABLED = b.comment("Enable fuller, louder indoor gunshots (ceiling above head)")
                .define("enabled", true);
        b.pop();

        b.push("glassBreaking");
        GLASS_BREAKING_ENABLED = b.comment("Bullets shatter glass and break wooden doors")
                .define("enabled", true);
        b.pop();

        // This must run after every define so all values belong to SPEC. The handles return file
        // values only once Forge has loaded the config.
        SPEC = b.build();
    }
}
