package net.minecraft.world.level.block;

/** Stand-in for Minecraft's Blocks: air, stone, the glass blocks and panes, and oak and iron doors. */
public class Blocks {
    public static final Block f_50016_ = new Block(false), f_50069_ = new Block(true);
    /**
     * These are plain blocks, not Minecraft's glass and pane classes.
     */
    public static final Block f_50058_ = new Block(false), f_50185_ = new Block(false), f_50147_ = new Block(false),
            f_50148_ = new Block(false), f_50202_ = new Block(false), f_50203_ = new Block(false), f_50204_ = new Block(false),
            f_50205_ = new Block(false), f_50206_ = new Block(false), f_50207_ = new Block(false), f_50208_ = new Block(false),
            f_50209_ = new Block(false), f_50210_ = new Block(false), f_50211_ = new Block(false), f_50212_ = new Block(false),
            f_50213_ = new Block(false), f_50214_ = new Block(false), f_50215_ = new Block(false), f_50303_ = new Block(false),
            f_50304_ = new Block(false), f_50305_ = new Block(false), f_50306_ = new Block(false), f_50307_ = new Block(false),
            f_50361_ = new Block(false), f_50362_ = new Block(false), f_50363_ = new Block(false), f_50364_ = new Block(false),
            f_50365_ = new Block(false), f_50366_ = new Block(false), f_50367_ = new Block(false), f_50368_ = new Block(false),
            f_50369_ = new Block(false), f_50370_ = new Block(false), f_50371_ = new Block(false);
    /**
     * Default states hold no values, so a door's half reads null rather than Minecraft's lower.
     */
    public static final Block f_50154_ = new DoorBlock(), f_50166_ = new DoorBlock(),
            f_50216_ = new TrapDoorBlock(), f_50376_ = new TrapDoorBlock();
}
