package net.minecraft.world.level.block.state.properties;

/** Stand-in for Minecraft's block state Property: a key of a state's values. */
public class Property<T> {
}
