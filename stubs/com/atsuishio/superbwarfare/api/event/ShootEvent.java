package com.atsuishio.superbwarfare.api.event;

import com.atsuishio.superbwarfare.data.gun.GunData;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Superb Warfare's ShootEvent, written from this mod's calls. */
public class ShootEvent extends Event {
    /** Posted on the server after a gun fired: who shot (or null), where, and the gun's data. */
    public static class Post extends ShootEvent {
        private final Entity shooter;
        private final ServerLevel level;
        private final GunData data;

        public Post(Entity shooter, ServerLevel level, GunData data) {
            this.shooter = shooter;
            this.level = level;
            this.data = data;
        }

        public Entity getShooter() { return shooter; }
        public ServerLevel getLevel() { return level; }
        public GunData getData() { return data; }
    }
}
