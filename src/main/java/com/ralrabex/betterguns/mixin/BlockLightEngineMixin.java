package com.ralrabex.betterguns.mixin;

import com.ralrabex.betterguns.client.LightRegistry;

import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes the block light engine read LightRegistry: a spark raises the light a block emits.
 */
@Mixin(targets = "net.minecraft.world.level.lighting.BlockLightEngine")
public class BlockLightEngineMixin {

    // The engine's emission lookup is its one method taking a packed position and a state and
    // returning an int, so it is matched by that descriptor rather than by name.
    @Inject(method = "*(JLnet/minecraft/world/level/block/state/BlockState;)I", at = @At("RETURN"), cancellable = true)
    public void betterguns$emission(long pos, BlockState state, CallbackInfoReturnable<Integer> cir) {
        // A position with no spark reads -1, which never exceeds the vanilla emission.
        int spark = LightRegistry.getLevel(pos);
        // A spark only ever raises emission. With vanilla 0 and a spark of 15 the result is 15;
        // with vanilla 14 and a weaker spark it stays 14. A missing spark reads -1 and changes
        // nothing.
        if (spark > cir.getReturnValue()) cir.setReturnValue(spark);
    }
}
