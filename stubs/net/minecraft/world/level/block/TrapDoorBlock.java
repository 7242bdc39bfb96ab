package net.minecraft.world.level.block;

/** Stand-in for Minecraft's TrapDoorBlock. */
public class TrapDoorBlock extends Block {
    public TrapDoorBlock() { super(false); }
}
