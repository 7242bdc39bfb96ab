package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;

/** Stand-in for Minecraft's DoorBlock: a two-block door whose states say which half they are. */
public class DoorBlock extends Block {
    public static final Property<DoubleBlockHalf> f_52730_ = new Property<>();

    public DoorBlock() { super(false); }
}
