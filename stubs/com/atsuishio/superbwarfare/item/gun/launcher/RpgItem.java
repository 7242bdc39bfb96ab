package com.atsuishio.superbwarfare.item.gun.launcher;

import com.atsuishio.superbwarfare.item.gun.GunItem;

/** Stand-in for Superb Warfare's RPG launcher. */
public class RpgItem extends GunItem {
}
