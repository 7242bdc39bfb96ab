package com.atsuishio.superbwarfare.api.event;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Superb Warfare's ProjectileHitEvent, written from this mod's calls. */
public class ProjectileHitEvent extends Event {
    /** A bullet hit a block: the bullet, the block's position and state, and the exact hit point. */
    public static class HitBlock extends ProjectileHitEvent {
        private final Projectile projectile;
        private final BlockPos pos;
        private final BlockState state;
        private final Vec3 hitVec;

        public HitBlock(Projectile projectile, BlockPos pos, BlockState state, Vec3 hitVec) {
            this.projectile = projectile;
            this.pos = pos;
            this.state = state;
            this.hitVec = hitVec;
        }

        public Projectile getProjectile() { return projectile; }
        public BlockPos getPos() { return pos; }
        public BlockState getState() { return state; }
        public Vec3 getHitVec() { return hitVec; }
    }
}
