package net.minecraft.world.item;

/** Stand-in for Minecraft's Item: an item kind. */
public class Item {
}
