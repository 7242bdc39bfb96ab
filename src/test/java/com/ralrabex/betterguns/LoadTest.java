/*
 * Checks what loading the mod sets up and ships. Constructing BetterGuns registers its config spec
 * and network channel, and the mod-bus register event fills in its sound events. The config values
 * must sit at the expected paths with their defaults, and the sound, language, mods.toml and mixin
 * files must resolve from the classpath.
 */
package com.ralrabex.betterguns;

import static com.ralrabex.betterguns.BetterGunsConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrabex.betterguns.network.BetterGunsNetwork;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.junit.jupiter.api.Test;

/** Jobs 1, 2 and 11: what constructing the mod registers, its config, and its resources. */
class LoadTest {
    /**
     * These are the mod's own sounds, checked both in the registry and in sounds.json.
     */
    private static final List<String> SOUNDS = List.of("overheat_sizzle", "overheat_clang");

    @Test
    void constructionRegistersConfigChannelAndSounds() {
        FMLEnvironment.dist = Dist.CLIENT;
        new BetterGuns();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        assertSame(BetterGunsConfig.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.COMMON));
        assertEquals(new ResourceLocation("betterguns", "main"), BetterGunsNetwork.CHANNEL.name);

        // Until the register event is posted the holder is not bound, so get throws.
        assertThrows(IllegalStateException.class, BetterGuns.OVERHEAT_CLANG::get);
        modBus.post(new RegisterEvent());
        for (String name : SOUNDS) {
            ResourceLocation id = new ResourceLocation("betterguns", name);
            // Each registered sound's m_11660_ must be the id it was registered under.
            assertEquals(id, ForgeRegistries.SOUND_EVENTS.getValue(id).m_11660_());
        }
        assertSame(BetterGuns.OVERHEAT_CLANG.get(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("betterguns", "overheat_clang")));
    }

    @Test
    void configSectionsAndDefaults() {
        // Collectors.toMap throws on a repeated key, so this also fails if two values share a
        // path.
        Map<List<String>, Object> values = Stream.of(OVERHEAT_ENABLED, OVERHEAT_SHOTS, OVERHEAT_COOLDOWN_SECONDS,
                MUZZLE_SMOKE_ENABLED, RECOIL_SCALE, RECOIL_HEAVY_MULT, FLASH_ENABLED, ECHO_ENABLED, GLASS_BREAKING_ENABLED)
                .collect(Collectors.toMap(ForgeConfigSpec.ConfigValue::getPath, ForgeConfigSpec.ConfigValue::get));
        assertEquals(Map.of(List.of("overheat", "enabled"), true, List.of("overheat", "shotsToOverheat"), 15,
                List.of("overheat", "cooldownSeconds"), 5, List.of("muzzleSmoke", "enabled"), true,
                List.of("recoil", "scale"), 1.0, List.of("recoil", "heavyMultiplier"), 2.2, List.of("flash", "enabled"), true,
                List.of("echo", "enabled"), true, List.of("glassBreaking", "enabled"), true), values);
    }

    @Test
    void resourcesResolveTheSoundsMessagesModAndMixin() throws Exception {
        JsonObject sounds = json("assets/betterguns/sounds.json");
        for (String name : SOUNDS) {
            // The first file in each entry carries a betterguns: prefix, which is cut off to find
            // the .ogg under sounds/.
            String file = sounds.getAsJsonObject(name).getAsJsonArray("sounds").get(0).getAsString();
            assertNotNull(resource("assets/betterguns/sounds/" + file.substring("betterguns:".length()) + ".ogg"));
        }
        JsonObject lang = json("assets/betterguns/lang/en_us.json");
        // The jammed message needs a %s slot for the argument it is given.
        assertTrue(lang.get("message.betterguns.jammed").getAsString().contains("%s"));
        assertTrue(lang.has("message.betterguns.jam_over"));
        assertTrue(text("META-INF/mods.toml").contains("modId=\"" + BetterGuns.MOD_ID + "\""));
        JsonObject mixins = json("betterguns.mixins.json");
        // Class.forName throws if the mixin package plus the first client mixin name does not load
        // as a class.
        Class.forName(mixins.get("package").getAsString() + "." + mixins.getAsJsonArray("client").get(0).getAsString());
    }

    /**
     * getResourceAsStream returns null for a missing resource, which the .ogg check relies on.
     */
    private static InputStream resource(String name) { return LoadTest.class.getClassLoader().getResourceAsStream(name); }

    private static String text(String name) throws IOException {
        // A missing resource surfaces here as a NullPointerException on the null stream.
        try (InputStream in = resource(name)) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    private static JsonObject json(String name) throws IOException { return JsonParser.parseString(text(name)).getAsJsonObject(); }
}
