package com.atsuishio.superbwarfare.item.gun;

import net.minecraft.world.item.Item;

/** Stand-in for Superb Warfare's GunItem: any gun. */
public class GunItem extends Item {
}
