package com.ralrabex.betterguns.network;

import com.ralrabex.betterguns.client.GunLight;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server -> client: a gun fired at x, y, z; the client lights a spark of the given level there.
 */
public record FlashPacket(double x, double y, double z, int level) {

    /**
     * Reads in exactly the order encode writes: three doubles, then an int. Changing one side
     * alone shifts every field after it.
     */
    public FlashPacket(FriendlyByteBuf buf) {
        this(buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readInt());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
        buf.writeInt(level);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        GunLight.spawnObserverFlash(x, y, z, level);
    }
}
