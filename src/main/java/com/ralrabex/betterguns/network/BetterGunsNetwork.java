/*
 * Sets up the mod's network channel and registers FlashPacket on it; ObserverFlash sends through
 * it. register() must run before anything uses CHANNEL, which stays null until then.
 */
package com.ralrabex.betterguns.network;

import com.ralrabex.betterguns.BetterGuns;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * BetterGuns network channel. Registers the flash packet sent server -> client.
 */
public class BetterGunsNetwork {

    /**
     * Both acceptance checks compare against this string, so the two sides connect only when each
     * reports exactly this version.
     */
    private static final String PROTOCOL_VERSION = "1";
    private static int messageId = 0;

    public static SimpleChannel CHANNEL;

    public static void register() {
        CHANNEL = NetworkRegistry.newSimpleChannel(
                new ResourceLocation(BetterGuns.MOD_ID, "main"),
                () -> PROTOCOL_VERSION,
                PROTOCOL_VERSION::equals,
                PROTOCOL_VERSION::equals
        );

        // messageId++ gives FlashPacket id 0. Packets are rebuilt through the FlashPacket
        // constructor, and handle runs on the receiver's main thread.
        CHANNEL.messageBuilder(FlashPacket.class, messageId++)
                .encoder(FlashPacket::encode)
                .decoder(FlashPacket::new)
                .consumerMainThread(FlashPacket::handle)
                .add();
    }
}
